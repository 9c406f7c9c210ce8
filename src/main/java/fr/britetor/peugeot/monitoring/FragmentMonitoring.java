package fr.britetor.peugeot.monitoring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.monitoring.DialogTargetSelector;
import fr.britetor.peugeot.common.monitoring.Monitoring;

import org.ksoap2.serialization.SoapObject;

/**
 * this is the fragment monitoring class, it is used to display monitoring collection.
 *
 */
public class FragmentMonitoring extends Monitoring implements CallBack {
	
	// Tag of the fragment launch
	public static final String TAG = "page_monitoring";
	// Listview
	private ListView m_listView;
	// Adpater
	private AdapterMonitoring p_adapter = null;

	/**
	 * Inflates the page and opens the target selector dialog right away. The list stays empty
	 * until onMonitoringObtained runs with the result.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,	final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.page_monitoring, container, false);
		// Create and display the dialog
		new DialogTargetSelector(getActivity(), this, R.layout.dialog_settings_target, R.layout.row_target_settings_selector).show();
		return view;
	}
	
	/**
	 * Called when the monitoring data has been obtained
	 */
	@Override
	protected void onMonitoringObtained(final SoapObject res) {
		// Call the super method
		super.onMonitoringObtained(res);
		// Get the selected vehicle in the dialog
		p_adapter = new AdapterMonitoring(getActivity(), m_monitoringCollection, ((Main) this.parent).findTargetVehiculeWithID(Integer.valueOf(((Main) this.parent).currentIdTarget)));
		// Initialize the listview
		m_listView = (ListView) getView().findViewWithTag("ListViewMonitoring");
		// A new adapter is built for every result, so the list shows the latest collection for the
		// vehicle whose ID is currentIdTarget.
		m_listView.setAdapter(p_adapter);

	}
}
