/*
 * Shows each vehicle target as a list row. getView inflates a fresh row, writes "brand model" into
 * the main text, and chooses a steal-option message from hasStealOption. Rows are read from the
 * list the adapter was given at each getView call, so they reflect that list's current content.
 */
package fr.britetor.peugeot.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.List;

public class AdapterTargetAccount extends ArrayAdapter<TargetVehiculeCollection>
{
	/**
	 * This is the same list handed to super. getView reads it by position, so each position must
	 * be below its size.
	 */
	List<TargetVehiculeCollection> values;


	public AdapterTargetAccount(Context context, List<TargetVehiculeCollection> values) {
		super(context, R.layout.row_notification, values);
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_target_account, parent,
				false);

		TextView l_mainTextView = (TextView) rowView
				.findViewById(R.id.main_content);
		if (l_mainTextView != null) {
			l_mainTextView.setText(values.get(position).getBrand() + " "
					+  values.get(position).getModel());
		}

		TextView l_theftOptionTextView = (TextView) rowView
				.findViewById(R.id.option_vol);
		if(values.get(position).hasStealOption()) {
			l_theftOptionTextView.setText(R.string.account_steal_option_activated);
		} else {
			l_theftOptionTextView.setText(R.string.account_steal_option_disabled);
		}
		return rowView;
	}
}
