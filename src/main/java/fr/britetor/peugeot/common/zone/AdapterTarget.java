/*
 * Backs the vehicle list on the zone creation screen: each row shows a target's brand and model
 * joined by a space, and its address. FragmentZoneCreate builds it through the three-argument
 * getInstance, which replaces the static instance, and the no-argument getInstance later hands
 * back that same adapter. The row layout and its text fields are found by name and by tag rather
 * than by id. A selected row view can be stored and read back.
 */
package fr.britetor.peugeot.common.zone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.List;

@SuppressLint("ViewHolder")
public class AdapterTarget extends ArrayAdapter<TargetVehiculeCollection> {
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * VARIABLES PRIVEES * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private List<TargetVehiculeCollection> values;
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * VARIABLES STATIC * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private static AdapterTarget m_instance = null;
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * VARIABLES PRIVEES * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private View itemSelected = null;

	// ********************************************************************************** //
	// * * * * * * * * * * * * * CONSTRUCTEUR PRIVEE * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	private AdapterTarget(Context p_context, List<TargetVehiculeCollection> p_values, FragmentZoneCreate fragmentZone)
	{
		// The layout given to the superclass is not the one getView inflates; since getView is
		// overridden, rows come only from row_target_zone_create.
		super(p_context, R.layout.row_notification, p_values);
		// The list is kept by reference, so getView reads whatever the caller's list holds at that
		// moment.
		this.values = p_values;
	}

	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * * GETTER * * * * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	public static AdapterTarget getInstance(Context p_context, List<TargetVehiculeCollection> p_values, FragmentZoneCreate p_fragmentZone)
	{
		// Each call builds the adapter on the given context and list, so a new main screen does not
		// show the vehicles of a previous one.
		m_instance = new AdapterTarget(p_context, p_values, p_fragmentZone);
		return m_instance;
	}
	
	public static AdapterTarget getInstance()
	{
		// Returns null until the three-argument getInstance has run once.
		return m_instance;
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * REDEFINITION DES METHODES * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	@Override
	public View getView(int p_position, View p_convertView, ViewGroup p_parent)
	{
		// A new row is inflated on each call and p_convertView is never reused, so scrolling
		// creates fresh views.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Context ctx = p_parent.getContext().getApplicationContext();
	    // The layout id is looked up by name at run time; getIdentifier returns 0 when no layout
	    // of that name exists.
	    int resID = ctx.getResources().getIdentifier("row_target_zone_create", "layout", ctx.getPackageName());
		View rowView = inflater.inflate(resID, p_parent, false);
		
		TextView zoneName = (TextView) rowView.findViewWithTag("target_designation");
		// A target with brand A and model B is shown as "A B".
		zoneName.setText(values.get(p_position).getBrand() + " " + values.get(p_position).getModel());
		
		TextView description = (TextView) rowView.findViewWithTag("adress");
		description.setText(values.get(p_position).getAdress());
		return rowView;
	}
	
	// ********************************************************************************** //
	// * * * * * * * * * * * * * * * * PUBLIC * * * * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************** //
	public void setItemSelected(View p_view)
	{
		// Only stores the view; getView and the rest of this class neither read nor change it.
		itemSelected = p_view;
	}
	
	public View getItemSelected()
	{
		return itemSelected;
	}
	
}
