/*
 * Shows each target vehicle of a list as one row reading its brand and model, as used by the
 * target selection dialog.
 */
package fr.britetor.peugeot.common.monitoring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.List;

public class AdapterTargetSelector extends ArrayAdapter<TargetVehiculeCollection> {

	int idLayout;
	List<TargetVehiculeCollection> values;
	
	public AdapterTargetSelector(Context context, List<TargetVehiculeCollection> values, int idLayout) {
		super(context, idLayout, values);
		this.idLayout = idLayout;
		this.values = values;
	}
	
	/**
	 * Inflates a fresh row on every call and ignores convertView; the text view tagged
	 * "main_content", if the layout has one, gets brand and model joined by a space, so brand A
	 * and model B give "A B".
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(idLayout, parent, false);

        TextView l_mainTextView = (TextView)rowView.findViewWithTag("main_content");
        
        if(l_mainTextView != null)
        	l_mainTextView.setText(values.get(position).getBrand() + " " + values.get(position).getModel());
        return rowView;
	}

}
