/*
 * Confirmation dialog for deleting one zone from an AdapterZone: No closes it, and Yes sends the
 * deletion for the zone at the adapter's saved position when the network check passes.
 */
package fr.britetor.peugeot.common.zone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.framework.WebService;

public class DialogZoneDelete extends AlertDialog
{
	// ********************************************************************************* //
	// * * * * * * * * * * * * *  CONSTRUCTION DE LA BOITE * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	// - BOXCHILD -
	// * DialogZoneDelete 
	//    + no 
	//    + yes 
	// - BOXPARENT -
	// * Zone
		
	// ********************************************************************************* //
	// * * * * * * * * * * * * * *  GESTIONNAIRES D'EVENTS * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	View.OnClickListener eventNo = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Closes without sending anything; the adapter's m_position stays as it was.
			cancel();
		}
	};
	
	View.OnClickListener eventYes = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Without network the dialog stays open and no request is made.
			if(WebService.netCheckin(v.getContext()))
			{
				// The zone id is read at click time, from the adapter's list at its current
				// m_position, and WS_DeleteZone reports back to the adapter.
				new WS_DeleteZone(l_instance, 
						l_instance.getValues().get(l_instance.getPosition()).getIDZone().toString());
				cancel();
			}
		}
	};
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * * CONSTRUCTEUR* * * * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	private AdapterZone l_instance;
	
	/**
	 * p_context must be an Activity because of the cast used to get its layout inflater; any other
	 * Context throws ClassCastException.
	 */
	public DialogZoneDelete(Context p_context, AdapterZone p_adapterZone)
	{
		super(p_context);
		
		// Set before any button can be clicked, since eventYes reads it.
		this.l_instance = p_adapterZone;
		
	    // *** Construction de la boite *** //
	    View view = ((Activity) p_context).getLayoutInflater().inflate(R.layout.dialog_zone_delete, null);
	    setView(view);
            
	    // *** Boutton *** //
	    Button no = (Button) view.findViewWithTag("no");
	    // Buttons are found by their tags no and yes in dialog_zone_delete.
	    no.setOnClickListener(eventNo);
	    
	    Button yes = (Button) view.findViewWithTag("yes");
	    yes.setOnClickListener(eventYes);
	}
}
