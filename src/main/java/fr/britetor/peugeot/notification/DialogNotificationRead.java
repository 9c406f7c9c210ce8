package fr.britetor.peugeot.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import fr.britetor.peugeot.R;

/**
 * this is the notification details dialog , it is used to confirm the read of the notification
 *
 */
public class DialogNotificationRead extends AlertDialog{

	
	/*
	 * ############################################################################################################
	 * CONSTRUCTOR
	 * ############################################################################################################
	 */

	/**
	 * Constructor of this dialog
	 * @param ctx
	 */
	public DialogNotificationRead(final Context ctx) {
		// The context must be an Activity, since it is cast for its inflater. The layout must hold
		// a button tagged "button_confirmation". The confirmation listener is set before it is
		// attached, because field initialisers run right after super().
		super(ctx);
		// Initialize Layout inflater
		final LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
		// Inflate layout
		final View view = inflater.inflate(R.layout.dialog_notification, null);
		// set the view on the dialog
		setView(view);
		// Find the button OK
		final Button button = (Button) view.findViewWithTag("button_confirmation");
		// Add listener
		button.setOnClickListener(confirmation);
	}

	/*
	 * ############################################################################################################
	 * LISTENER
	 * ############################################################################################################
	 */
	
	/**
	 * Listener call when the button OK is pushed, this is for cancel the dialog
	 */
	View.OnClickListener confirmation = new View.OnClickListener() {
		// Only closes the dialog. The adapter marks the notification as read when it opens the
		// dialog.
		@Override
		public void onClick(final View v) {
			// Hide dialog
			cancel();
		}
	};
	
}
