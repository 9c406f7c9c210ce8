package fr.britetor.peugeot.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.notification.WS_DeleteNotification;
import fr.britetor.peugeot.framework.WebService;

/**
 * this is the notification delete dialog , it is used to confirm the delete attempt
 *
 */
public class DialogNotificationDelete extends AlertDialog{
	// Adapter rapel
	private AdapterNotification l_instance;
	
	/* 
	 * ############################################################################################################
	 * CONSTRUCTOR
	 * ############################################################################################################
	 */
	
	/**
	 * Constructor of the dialog
	 * @param ctx
	 * @param p_instance
	 */
	public DialogNotificationDelete(final Context ctx, final AdapterNotification p_instance) {
		// The context must be an Activity, since it is cast for its inflater. The layout must
		// contain buttons tagged "no" and "yes".
		super(ctx);
		// Associate instance
		l_instance = p_instance;
		// Field initialisers run once super() returns, so eventNo and eventYes already exist when
		// the buttons are wired below.
		final LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
		// Inflate layout
		final View view = inflater.inflate(R.layout.dialog_notification_delete, null);
		setView(view);
		// Get the button
		final Button no = (Button) view.findViewWithTag("no");
		// Associate with a click event
		no.setOnClickListener(eventNo);
		// Get the button
		final Button yes = (Button) view.findViewWithTag("yes");
		// Associate with a click event
		yes.setOnClickListener(eventYes);
	}
	
	/* 
	 * ############################################################################################################
	 * LISTENER
	 * ############################################################################################################
	 */
	
	/**
	 * Listener of the negative button (just hide the dialog)
	 */
	 View.OnClickListener eventNo = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			// Hide the dialog
			cancel();
		}
	};
	
	/**
	 * Listener for the positive button (delete the selected notification)
	 */
	View.OnClickListener eventYes = new View.OnClickListener() {
		
		// Uses the adapter's current position, so it deletes whichever row was tapped last.
		// Without a connection nothing is sent and the dialog stays open. The row is removed
		// later, when the adapter gets the deleteNotification callback.
		@Override
		public void onClick(final View v) {
			// Verif if we're connected
			if(WebService.netCheckin(v.getContext())){
				// Launch WS
				new WS_DeleteNotification(l_instance, l_instance.getValues().get(l_instance.getPosition()).getIdNotification().toString());
				// Hide the dialog
				cancel();
			}
		}
	};
}
