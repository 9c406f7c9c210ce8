/*
 * Lets the user pick a zone for a monitoring rule. The constructor fills a list from the given
 * zones and shows itself. A tap copies the chosen zone's designation and id into the rule at the
 * given adapter position, then sends an update with the adapter as callback.
 */
package fr.britetor.peugeot.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.common.collection.ZoneCollection;
import fr.britetor.peugeot.common.monitoring.WS_UpdateMonitoring;

import java.util.List;

/**
 * Fenêtre Modale de sélection d'une zone
 */
public class DialogMonitoringZones extends AlertDialog {

	private AdapterMonitoring parent;
	private int position;
	private List<ZoneCollection> zones;

	public DialogMonitoringZones(Context ctx, AdapterMonitoring parent,
			int position, List<ZoneCollection> zones) {
		super(ctx);
		// With no zones, only a long toast appears: no fields are set, no view is built and the
		// dialog is never shown, so callers need not check the list first.
		if (zones.size() == 0)
			Toast.makeText(ctx, R.string.monitoring_zones_empty_list,
					Toast.LENGTH_LONG).show();
		else {
			this.parent = parent;
			this.position = position;
			this.zones = zones;

			View view = ((Activity) ctx).getLayoutInflater().inflate(
					R.layout.dialog_monitoring_zone, null);
			setView(view);

			// Récupération de la liste qui va recevoir les informations
			ListView list = (ListView) view.findViewById(R.id.ListViewZone);
			// Récupération d'un objet adapter
			AdapterZone adapter = new AdapterZone(ctx, zones);
			list.setAdapter(adapter);
			// Demande des clic
			list.setOnItemClickListener(new SelectOnClickListener());

			// Initialisation du bouton d'annulation
			TextView cancelView = (TextView) view
					.findViewById(R.id.dialog_settings_cancel);
			cancelView.setOnClickListener(new CancelOnClickListener());

			show();
		}
	}

	private final class SelectOnClickListener implements
			AdapterView.OnItemClickListener {

		/**
		 * Here position is the tapped zone's index in zones, while the rule is found through the
		 * dialog's own position field; the dialog closes right after the update request starts.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Récupération de la surveillance
			MonitoringCollection monitoring = DialogMonitoringZones.this.parent.getItem(DialogMonitoringZones.this.position);

			// Modification de la zone
			monitoring.setZoneDesignation(DialogMonitoringZones.this.zones.get(position)
					.getDesignation());
			
			// Modification de l'id de la zone
			monitoring.setIDZone(DialogMonitoringZones.this.zones.get(position)
					.getIDZone());
			
			// Mise à jour au serveur
			new WS_UpdateMonitoring(DialogMonitoringZones.this.parent, monitoring);

			DialogMonitoringZones.this.dismiss();
		}

	}

	/**
	 * Closes the dialog without changing the rule.
	 */
	private final class CancelOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			DialogMonitoringZones.this.cancel();
		}
	}
}
