/*
 * Feeds a list of zone records to an Android list view, showing each zone's designation in a row
 * built from the row_target_settings_selector layout. The list is given to the ArrayAdapter base
 * and also kept in values, which getView reads by position.
 */
package fr.britetor.peugeot.monitoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.ZoneCollection;

import java.util.List;

/**
 * Adapteur de la liste des zones proposées pour une surveillance
 */
public class AdapterZone extends ArrayAdapter<ZoneCollection> {

	private List<ZoneCollection> values;

	public AdapterZone(Context context, List<ZoneCollection> values) {
		super(context, R.layout.row_target_settings_selector, values);
		this.values = values;
	}

	/**
	 * Chaque ligne affiche la désignation de la zone
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated for every call; false lets the list view, not the inflater, attach it
		// to parent.
		View rowView = inflater.inflate(R.layout.row_target_settings_selector, parent, false);

		TextView l_mainTextView = (TextView) rowView.findViewById(R.id.main_content);
		// A row layout without main_content stays blank instead of failing.
		if (l_mainTextView != null) {
			l_mainTextView.setText(values.get(position).getDesignation());
		}
		return rowView;
	}
}
