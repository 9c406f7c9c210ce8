package fr.britetor.peugeot.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.collection.NotificationCollection;
import fr.britetor.peugeot.common.notification.WS_SetNotificationRead;
import fr.britetor.peugeot.framework.WebService;

import java.util.List;

/**
 * this is the notifications adapter , it is used to display all the notifications
 * 
 */

public class AdapterNotification extends ArrayAdapter<NotificationCollection> implements CallBack{

	/**
	 * This is the same list handed to the ArrayAdapter constructor. resultCallback edits it in
	 * place and then calls notifyDataSetChanged.
	 */
	private List<NotificationCollection> values;
	private AlertDialog m_readDialog;
	private AlertDialog m_deleteDialog;
	/**
	 * Index of the last row tapped. The delete dialog and resultCallback both act on this index,
	 * so it must still point at the intended row when a callback arrives.
	 */
	private int m_position;
	private static AdapterNotification mInstance = null;
	

	/**
	 * Both dialogs are created once here and reused for every row. The context must be an
	 * Activity, because the dialogs cast it to get their inflater.
	 */
	public AdapterNotification(final Context context, final List<NotificationCollection> values) {
		super(context, R.layout.row_notification, values);
		// Initialize Dialog delete
		m_deleteDialog = new DialogNotificationDelete(context, this);
		// Initialize Dialog read
		m_readDialog = new DialogNotificationRead(context);
		// AssocieValue 
		this.values = values;
		
	}
	
	/**
	 * A new row is inflated on every call and convertView is never reused. Rows already read are
	 * shown in grey.
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Create LayoutInflater
	  final LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // Inflate the layout
	  final View rowView = vi.inflate(R.layout.row_notification, parent, false);
	  
	  // Get the TextView of the row
	  final TextView l_textView = (TextView) rowView.findViewById(R.id.notif_body);
	  // Verif if not null
	  if(l_textView != null){
		  // Get the body
		  l_textView.setText(values.get(position).getBody());
		  // Verif if the notification was already read
		  if(values.get(position).getNotificationRead()){
			  // Set the textcolor to grey
			  l_textView.setTextColor(Color.GRAY);
		  }
		  // Add onclick event
		  l_textView.setOnClickListener(new View.OnClickListener() {
			
			// The dialog is shown before its text view is looked up, so the lookup finds the
			// dialog's views. The read call runs only when a connection is available; otherwise
			// the row stays unread.
			@Override
			public void onClick(final View v) {
				// Save position
				m_position = position;
				// Display the dialog
				m_readDialog.show(); 
				// Initialize the textview of the dialog
				final TextView l_textv = (TextView) m_readDialog.findViewById(R.id.textView_desc_notif);
				// Put the body on the textview dialog
				l_textv.setText(values.get(position).getBody());
				// Verif if we're connected
				if(WebService.netCheckin(getContext())){
					// Launch the WS (when the notification is displayed we sefl it as read)
					new WS_SetNotificationRead(AdapterNotification.this, values.get(m_position).getIdNotification().toString());
				}
			}
		});
	  }
	  // Get the delete image button
	  final ImageButton l_deleteImageButton  = (ImageButton) rowView.findViewById(R.id.notif_img_delete);
	  // Verif if not null
	  if(l_deleteImageButton != null){
		  // Add onclick event
		  l_deleteImageButton.setOnClickListener(new View.OnClickListener() {

			// Only records the row here. The delete itself is started from the dialog, which reads
			// this index through getPosition.
			@Override
			public void onClick(final View v) {
				// Save position
				m_position = position;
				// Display the dialog
				m_deleteDialog.show();
			}
		});
	  }
	  // Return the view
	  return rowView;
	}


	/**
	 * Dispatches by method name. A read marks the row at m_position, a delete removes it, and any
	 * other name only refreshes the list.
	 */
	@Override
	public void resultCallback(final String p_method, final Object p_result) {
		// Verif if the call back is from this method
		if (p_method == "setNotificationRead") {
              // Then set as read the notifiction concerned
			  values.get(m_position).setNotificationRead(true);
        } // Verif if the call back is from this method
		else if(p_method == "deleteNotification"){
			// Then delete the notifiction concerned
			values.remove(m_position);
		}
		// Because we've changed datas, we have to notify it (no need to notify when call back was from setNotificationRead, but i keep it in case of);
		notifyDataSetChanged();
	}
	
	/*
	 * ############################################################################################################
	 * GETTERS AND SETTERS
	 * ############################################################################################################
	 */
	/**
	 * Getter of the position of the touched item
	 * @return m_position
	 */
	public  int getPosition(){
		return m_position;
	}
	
	/**
	 * Getter of the values
	 * @return values
	 */
	public List<NotificationCollection> getValues(){
		return values;
	}
}
