package fr.britetor.peugeot.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.common.monitoring.WS_UpdateMonitoring;

/**
 * Fenêtre modale d'une surveillance de vitesse excessive
 */
public class DialogMonitoringOverspeed extends AlertDialog {

	private View view;
	private AdapterMonitoring parent;
	private int position;
	private final int currentapiVersion = Build.VERSION.SDK_INT;
	private NumberPicker npSpeed = null;

	/**
	 * Constructeur de l'alerte concernant le dépassement de la vitesse
	 * 
	 * @param ctx
	 *            Contexte
	 * @param parent
	 *            Adaptateur parent
	 * @param position
	 *            Position dans la liste dans laquelle se trouve la surveillance
	 */
	public DialogMonitoringOverspeed(Context ctx, AdapterMonitoring parent,
			int position) {
		super(ctx);
		this.parent = parent;
		this.position = position;

		// Inflate le menu à partir du xml
		view = ((Activity) ctx).getLayoutInflater().inflate(
				R.layout.dialog_monitoring_overspeed, null);

		// NumberPicker exists only from API 11 (Honeycomb), and npSpeed is assigned only on that
		// path.
		setView(view);

		// Initialise le numberPicker en fonction de la plateforme
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB)
			initHoneycombPicker(view, this.parent.getItem(position));
		else
			initGingerbreadPicker(view);

		// The layout must tag its buttons "cancel" and "validate"; otherwise findViewWithTag
		// returns null.
		Button no = (Button) view.findViewWithTag("cancel");
		no.setOnClickListener(cancel);
		Button yes = (Button) view.findViewWithTag("validate");
		yes.setOnClickListener(validate);
	}

	/**
	 * Fonction de traitement du clic d'annulation
	 */
	View.OnClickListener cancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			cancel();
		}
	};

	/**
	 * Fonction de traitement du clic de validation
	 */
	View.OnClickListener validate = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				// Edits the adapter's own item, so the list shows the new speed before the server
				// answers. The result goes to the adapter as its CallBack.
				MonitoringCollection monitoring = parent
						.getItem(position);

					// Affectation de la vitesse
					monitoring.setOverspeed(npSpeed.getValue());

					// Demande de mise à jour au serveur
					new WS_UpdateMonitoring(parent, monitoring);
					dismiss();
			}
		
	};

	/**
	 * Demande d'initialisation des valeurs du NumberPicker Valable seulement
	 * pour un appareil avec une API supérieure à 11 car utilisation d'objet
	 * supérieur à l'API 4
	 * 
	 * @param pickerView
	 *            Vue contenant le NumberPicker
	 * @param monitoringCollection
	 *            Monitoring concerné par la vitesse à afficher
	 */
	private void initHoneycombPicker(View pickerView,
			MonitoringCollection monitoringCollection) {
		npSpeed = (NumberPicker) view.findViewById(R.id.numberPicker);
		// The allowed speed range is 2..40; the stored overspeed is expected to lie in it.
		npSpeed.setMaxValue(40);
		npSpeed.setMinValue(2);

		// Récupération de la vitesse actuelle
		npSpeed.setValue(monitoringCollection.getOverspeed());

	}

	/**
	 * Aucune initialisation pour les anciens appareils (API inférieure à 11)
	 */
	private void initGingerbreadPicker(View view) {

	}

}
