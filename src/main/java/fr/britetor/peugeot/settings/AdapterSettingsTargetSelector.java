package fr.britetor.peugeot.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.List;

/**
 * this is the target adapter , it is used to display all the vehicles
 */

public class AdapterSettingsTargetSelector extends ArrayAdapter<TargetVehiculeCollection> {
	
	// Value
	List<TargetVehiculeCollection> values;

	/**
	 * The layout passed to super is not used for display, because getView inflates its own row
	 * layout.
	 */
	public AdapterSettingsTargetSelector(final Context context, final List<TargetVehiculeCollection> values) {
		super(context, R.layout.row_notification, values);
		// Save value
		this.values = values;
	}

	/**
	 * Each row shows the brand and model joined by a space, e.g. brand "A" and model "B" gives "A
	 * B". A fresh row is inflated on every call.
	 */
	@Override
	public View getView(final int position,final View convertView, final ViewGroup parent) {
		// Initialize layout inflater
		final LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflate layout
		final View rowView = vi.inflate(R.layout.row_target_settings_selector, parent, false);
		// Find textview
		final TextView l_mainTextView = (TextView) rowView.findViewById(R.id.main_content);
		// Verif if not null
		if(l_mainTextView != null){
			// Put the brand and the model of the vehicle depending of the position
			l_mainTextView.setText(values.get(position).getBrand() + " "+ values.get(position).getModel());
		}
		// return the view
		return rowView;
	}
	
}
