package fr.britetor.peugeot.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.notification.Notification;

/**
 * this is the notification fragment main class, it extends notification for display.
 *
 */
public class FragmentNotification extends Notification {
	
	// Launching tag
	public static final String TAG = "page_notification";
	// Notification adapter
	private AdapterNotification m_listNotification;
	// List view
	private ListView m_listView;

	/**
	 * Clears the collection first, so the request starts from an empty list. postExecute handles
	 * the response.
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clear the notifications collection
		clearVariables();
		// Call the getNotificationRequest
		getNotificationsRequest();
	}
	

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.page_notification, container, false);
	}

	/**
	 * After a Notification request display the result in a listview
	 */
	@Override
	protected void postExecute() {
		// Verif if the result arrives while the fragment is visible
		if (isVisible()) {
			// Verif if the notification list is empty then display info toast
			if(notificationsList.isEmpty()){
				// Display info toast
				Toast.makeText(getActivity(), R.string.notif_empty_list, Toast.LENGTH_LONG).show();
				// An empty result only shows a toast and sets no adapter. A result that arrives
				// while the fragment is not visible is dropped entirely.
				return;
			} // Verif if the notification list is not empty then display it
			else if(!notificationsList.isEmpty()){
					// Initialize the adapter
					m_listNotification = new AdapterNotification(getActivity(), notificationsList);
					// Get the listview
					m_listView = (ListView) getView().findViewById(R.id.ListViewNotification);
					// Add the adapter
					m_listView.setAdapter(m_listNotification);
			}
		
		}
	}
}
