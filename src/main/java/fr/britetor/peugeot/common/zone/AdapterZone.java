/*
 * Lists the user's zones, one row per ZoneCollection with its name, formatted radius and
 * description, plus a delete button and a button that opens the map on the zone. The delete button
 * records the row position in m_position and shows a DialogZoneDelete. The dialog reads that
 * position and the values list back from this adapter to send the deletion. The web-service result
 * comes back through resultCallback, which removes the zone from the list and refreshes it. The
 * constructor also stores itself as the static instance, so the last adapter built is the one
 * getInstance returns.
 */
package fr.britetor.peugeot.common.zone;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.collection.ZoneCollection;

import java.util.List;

@SuppressLint("ViewHolder")
public class AdapterZone extends ArrayAdapter<ZoneCollection> implements CallBack {
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * VARIABLES PRIVEES * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private AlertDialog m_deleteDialog;
	/**
	 * Context used for the delete dialog and toasts; it must be an Activity, since
	 * DialogZoneDelete casts it to one to inflate its layout.
	 */
	private Context ctx;
	private List<ZoneCollection> values;
	/**
	 * Position of the row whose delete button was pressed last; it is shared with the dialog and
	 * used when the deletion succeeds.
	 */
	private int m_position;
	/**
	 * Fragment that owns the list; its getParent is cast to Main when opening the map.
	 */
	private FragmentZone parent = null;
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * VARIABLES STATIC * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private static AdapterZone m_instance = null;

	// ********************************************************************************** //
	// * * * * * * * * * * * * * CONSTRUCTEUR PUBLIC * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	public AdapterZone(Context p_context, List<ZoneCollection> p_values, FragmentZone p)
	{
		super(p_context, R.layout.row_notification, p_values);
		ctx = p_context;
		m_instance = this;
		// The dialog is built once here and reused for every row, since m_position, not the
		// dialog, carries which zone to delete.
		m_deleteDialog = new DialogZoneDelete(p_context, this);
		this.values = p_values;
		parent = p;
	}

	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * * GETTER * * * * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	public static AdapterZone getInstance()
	{
		return m_instance;
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * REDEFINITION DES METHODES * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	@Override
	public View getView(final int p_position, View p_convertView, ViewGroup p_parent)
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Context ctx = p_parent.getContext().getApplicationContext();
	    int resID = ctx.getResources().getIdentifier("row_zone", "layout", ctx.getPackageName());
		View rowView = inflater.inflate(resID, p_parent, false);
		
		TextView zoneName = (TextView) rowView.findViewWithTag("zoneName");
		zoneName.setText(values.get(p_position).getDesignation());
		
		TextView radius = (TextView) rowView.findViewWithTag("radius");
		// Radius is in metres. Under 1000 it is shown as metres, so 750 gives "750m". Otherwise it
		// is split into km and the remaining metres on three digits, so 2500 gives "2km500" and
		// 2050 "2km050".
		if(values.get(p_position).getRadius().intValue() < 1000)
		{
			radius.setText(values.get(p_position).getRadius().toString() + "m");
		}
		else
		{
			Integer km = values.get(p_position).getRadius().intValue() / 1000;
			Integer m = values.get(p_position).getRadius().intValue() % 1000;
			// %03d pads the remaining metres to three digits, which is what turns 2050 into 2km050
			// rather than 2km50.
			radius.setText(km.toString() + "km" + String.format("%03d", m));
		}
		
		TextView description = (TextView) rowView.findViewWithTag("description");
		description.setText(values.get(p_position).getDescription());
		
		
		final ImageButton ib = (ImageButton) rowView.findViewById(R.id.imageButton_delete_zone);
		ib.setOnClickListener(new View.OnClickListener() {
		
		@Override
			public void onClick(View view) 
			{
				Log.d("PSA", "ahahah t'es delete");
			}
		});
		
		// setOnClickListener keeps only the last listener, so a click on the delete button runs
		// this one: it saves the row position first, then shows the shared dialog, which needs
		// that position when Yes is pressed.
		if(ib != null)
			ib.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					m_position = p_position;
					// Rebuilds the dialog from the stored context if the field was cleared.
					if(m_deleteDialog == null)
						makeDeleteDialog();
					m_deleteDialog.show();
				}
			});
		
		
		
		Button goMap = (Button) rowView.findViewById(R.id.goMap);
		goMap.setTag(p_position);
		goMap.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try
				{
					// Switches the menu to the localization option, then asks Main's map to show a
					// circle at the zone's latitude and longitude with its radius in whole metres;
					// any failure, such as a cast error, is only printed.
					Main mainActivity = (Main) parent.getParent();
					mainActivity.getFragmentMenu().fireClickMenuOption("localization");
		            mainActivity.carto.showAZone(	values.get(p_position).getLatitude(), 
		            								values.get(p_position).getLongitude(), 
		            								values.get(p_position).getRadius().intValue(), false);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		
		return rowView;
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * * PRIVATE * * * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private void makeDeleteDialog()
	{
		m_deleteDialog = new DialogZoneDelete(ctx, this);
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * * PUBLIC * * * * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	/**
	 * Retourne la position de l'element selectionee
	 */
	public int getPosition()
	{
		// DialogZoneDelete calls this to find which entry of getValues to delete.
		return m_position;
	}
	
	public List<ZoneCollection> getValues()
	{
		return values;
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * CALLBACK WEBSERVICES * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	@Override
	public void resultCallback(String p_method, Object p_result) 
	{
		// On success, removes the zone at the saved position from the list, which is the same list
		// object the owning fragment passed in, then tells the user the outcome.
		if(p_method == "deleteZone")
		{
			if(p_result != null)
			{
				values.remove(m_position);
				Toast.makeText(ctx, R.string.zone_delete_success, Toast.LENGTH_LONG).show();
			}
			else
				Toast.makeText(ctx, R.string.zone_delete_fail, Toast.LENGTH_LONG).show();
		}
		// Runs for any method name, so the list view redraws after every callback.
		notifyDataSetChanged();
	}

	
}
