/*
 * Backs the list of monitoring rules for one target. The constructor pads the caller's list with
 * placeholder rules and requests the zone list. getView draws each rule with its description and
 * its edit and enable controls. Dialogs and web service calls report back through resultCallback,
 * which always ends with notifyDataSetChanged. values is the same list object given to the
 * superclass, so rows built from values.get and dialogs reading getItem(position) see the same
 * entries.
 */
package fr.britetor.peugeot.monitoring;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;
import fr.britetor.peugeot.common.collection.ZoneCollection;
import fr.britetor.peugeot.common.monitoring.WS_GetZoneCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Adapteur d'une liste de surveillance
 */
public class AdapterMonitoring extends ArrayAdapter<MonitoringCollection> implements CallBack {

	private Context context;
	private List<MonitoringCollection> values;
	/**
	 * Zones from the server, filled in resultCallback and handed to the zone dialog; until that
	 * reply is handled it stays empty and the dialog only shows a toast.
	 */
	private List<ZoneCollection> m_zones;
	private TargetVehiculeCollection target = null;
	/**
	 * Maps each day's bit weight (1 for Monday up to 64 for Sunday) to that day's initial; getView
	 * fills it before formatTextDayWithColors reads it.
	 */
	private Map<Integer, String> enumDays;

	/**
	 * Constructeur de l'adapteur
	 */
	public AdapterMonitoring(Context context, List<MonitoringCollection> values, TargetVehiculeCollection atarget) {
		super(context, R.layout.row_monitoring, values);
		enumDays = new HashMap<Integer, String>();
		m_zones = new ArrayList<ZoneCollection>();
		// Récupération de la liste des zones créées
		new WS_GetZoneCollection(this);
		
		this.values = values;
		this.context = context;

		this.target = atarget;

		// Runs after target is assigned because it reads the target's id and speed option for
		// every placeholder it adds.
		completeList();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Initiales des jours de la semaine, indexées par leur bit
		Resources appRes = context.getResources();
		enumDays.put(1, appRes.getString(R.string.monday_first_letter));
		enumDays.put(2, appRes.getString(R.string.tuesday_first_letter));
		enumDays.put(4, appRes.getString(R.string.wednesday_first_letter));
		enumDays.put(8, appRes.getString(R.string.thursday_first_letter));
		enumDays.put(16, appRes.getString(R.string.friday_first_letter));
		enumDays.put(32, appRes.getString(R.string.saturday_first_letter));
		enumDays.put(64, appRes.getString(R.string.sunday_first_letter));
		
		View rowView = inflater.inflate(R.layout.row_monitoring, parent, false);

		TextView nameTextView = (TextView) rowView.findViewById(R.id.name);
		if (nameTextView != null) {
			nameTextView.setText(values.get(position).getType());
		}

		TextView descriptionTextView = (TextView) rowView
				.findViewById(R.id.textView_desc);

		// Only one description is shown, picked in this order: zone name, then overspeed as "value
		// Km/h", then the coloured day initials when at least one day is set; with none the view
		// is made invisible, which keeps its space in the row.
		if (descriptionTextView != null) {
			if (values.get(position).getZoneDesignation() != null && !values.get(position).getZoneDesignation().isEmpty()) {
				descriptionTextView.setText(values.get(position).getZoneDesignation());

			}
			// cas overspeed
			else if (values.get(position).getOverspeedAsString() != null && !values.get(position).getOverspeedAsString().isEmpty()) {
				descriptionTextView.setText(values.get(position).getOverspeedAsString() + " Km/h");

			}
			// cas timefence
			else if (values.get(position).getTimeFenceDays() != null && values.get(position).getTimeFenceDays() > 0) {
				formatTextDayWithColors(values.get(position).getTimeFenceDays(), descriptionTextView);
			} else {
				descriptionTextView.setVisibility(View.INVISIBLE);
			}
		}

		LinearLayout editLayout = (LinearLayout) rowView
				.findViewById(R.id.text_edit_monitoring_target);
		onlistenEditButton(editLayout, position);

		ImageButton enableButton = (ImageButton) rowView
				.findViewById(R.id.enabled);
		if (enableButton != null) {
			onListenEnableButton(enableButton, position);
		}

		return rowView;
	}
	
	/**
	 * Writes the seven day initials, Monday first, in R.color.base for days set in the mask and
	 * black for the rest. The loop tries weights 64 down to 1 and subtracts each one that still
	 * fits, so the list is built Sunday first and is appended in reverse. Example: days=5 leaves
	 * only 4 and then 1 fitting, giving M T W T F S S with M and W coloured.
	 */
	private void formatTextDayWithColors(Integer days, TextView textView) 
	{
		List<Spannable> aList = new ArrayList<Spannable>();
		
		int i = 64;
		int tempsDays = days;
		for (int j=7; j>0 ; j--) 
		{
			Spannable word = new SpannableString(enumDays.get(i));
			if((tempsDays - i) >= 0) {
				word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.base)), 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tempsDays -= i;
			}
            else {
            	word.setSpan(new ForegroundColorSpan(Color.BLACK), 0, word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            aList.add(word);
            i = i/2;
		}
	       // The first span replaces the text and the others are appended, so a freshly inflated,
	       // empty view is expected.
	       for (i=aList.size()-1; i>=0; i--) { 
	           if(textView.getText().length() == 0) {
	               textView.setText(aList.get(i));
	           } else {
	               textView.append(aList.get(i));
	           }
	        }
	}

	/**
	 * Dispatches on the name of the finished request. getZoneCollection adds one ZoneCollection
	 * per SOAP property. updateMonitoring toasts from a Boolean. activateMonitoring gets the rule,
	 * where null means failure, and flips its state locally. Any other name sorts the list so
	 * active rules come first.
	 */
	@Override
	public void resultCallback(String callbackName, Object result) {
		if(callbackName == "getZoneCollection") {
			SoapObject list = (SoapObject)result;
				for (int i = 0; i < list.getPropertyCount(); i++) {
					ZoneCollection zoneCollection = new ZoneCollection((SoapObject) list.getProperty(i));
					if(zoneCollection != null)
						m_zones.add(zoneCollection);
				}
		}
		else if (callbackName == "updateMonitoring") {
			if((Boolean)result)
				Toast.makeText(getContext(), R.string.monitoring_add_ok, Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getContext(), R.string.monitoring_add_nok, Toast.LENGTH_SHORT).show();
		}
		else if(callbackName == "activateMonitoring") {
			if (result != null) {
				MonitoringCollection aMonitoring = (MonitoringCollection)result;
				if(aMonitoring.isActivated()) {
					// désactiver la surveillance
					aMonitoring.setUtcEnable(null);
					Toast.makeText(getContext(), R.string.monitoring_activate_ok_nok, Toast.LENGTH_SHORT).show();
					
				}
				else {
					// activer la surveillance
					aMonitoring.setUtcEnable("true");
					Toast.makeText(getContext(), R.string.monitoring_activate_ok, Toast.LENGTH_SHORT).show();
				}
			}
			else 
				Toast.makeText(getContext(), R.string.monitoring_activate_nok, Toast.LENGTH_SHORT).show();
		
		}
		else
			// tri des alertes
			sortMonitoringCollection();
		
		// notification que la requête a été exécuté pour mettre à jour la vue
		notifyDataSetChanged();
	}

	/**
	 * Pads values so types 0, 1 and 2 each have at least three rules and, when the target has the
	 * speed option, type 6 has one; new rules go to the end with the target's id. Example: two
	 * type-0 rules and no type-2 rules gain one type-0 and three type-2 placeholders.
	 */
	private void completeList() {
		int i = 0;

		i = getNumberOfType(0);
		// surveillance en zone
		if (i < 3) {
			for (; i < 3; i++) {
				values.add(new MonitoringCollection(getContext(), 0, target
						.getIdTarget()));
			}
		}

		i = getNumberOfType(1);
		// surveillance en zone
		if (i < 3) {
			for (; i < 3; i++) {
				values.add(new MonitoringCollection(getContext(), 1, target
						.getIdTarget()));
			}
		}

		i = getNumberOfType(2);
		// surveillance des horaires autorisés d'utlisation du véhicule
		if (i < 3) {
			for (; i < 3; i++) {
				values.add(new MonitoringCollection(getContext(), 2, target
						.getIdTarget()));
			}
		}

		if (target.hasSpeedOption()) {
			i = getNumberOfType(6);
			// surveillance de dépassement de la vitesse
			if (i < 1) {
				for (; i < 1; i++) {
					values.add(new MonitoringCollection(getContext(), 6, target
							.getIdTarget()));
				}
			}
		}

	}

	/**
	 * Linear count of entries in values whose monitoring type id equals type; 0 for an empty list.
	 */
	private int getNumberOfType(int type) {
		int result = 0;
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i).getIDTargetMonitoringType() == type)
				result++;
		}
		return result;
	}

	/**
	 * The handler reads values.get(position) at tap time, so it acts on whatever rule sits at that
	 * index after sorting. Types 0 and 1 open the zone dialog, which shows itself; 2 and 6 open
	 * dialogs shown here; other types do nothing.
	 */
	private void onlistenEditButton(LinearLayout edit, final int position) {
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (values.get(position).getIDTargetMonitoringType()) {
				case 0:
					// le dialogue s'affiche lui-même
					new DialogMonitoringZones(
							context,
							AdapterMonitoring.this,
							position,
							m_zones);
					break;
				case 1:
					new DialogMonitoringZones(
							context,
							AdapterMonitoring.this,
							position,
							m_zones);
					break;
				case 2:
					new DialogMonitoringStart(context, AdapterMonitoring.this,
							position).show();
					break;
				case 6:
					new DialogMonitoringOverspeed(context,
							AdapterMonitoring.this, position).show();
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * The icon reflects the state when the row is bound; it changes only when rows are rebuilt, as
	 * after notifyDataSetChanged in resultCallback.
	 */
	private void onListenEnableButton(final ImageButton enableImageButton,
			final int position) {

		if (values.get(position).isActivated()) // Activé
			enableImageButton.setBackgroundResource(R.drawable.enabled_simple);
		else
			// Désactivé
			enableImageButton
					.setBackgroundResource(R.drawable.disabled_simple);

		enableImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				values.get(position).activateMonitoring(AdapterMonitoring.this);
			}
		});

	}

	/**
	 * The comparator returns 0 for rules in the same state, and Collections.sort is stable, so
	 * each group keeps its previous order.
	 */
	private void sortMonitoringCollection() {
		Collections.sort(values, new Comparator<MonitoringCollection>() {

			@Override
			public int compare(MonitoringCollection collection1,
					MonitoringCollection collection2) {
				return (collection1.isActivated() && !collection2.isActivated() ? -1
						: ((!collection1.isActivated() && collection2
								.isActivated()) ? 1 : 0));
			}
		});
	}

}
