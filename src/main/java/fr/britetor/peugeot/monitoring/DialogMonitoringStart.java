package fr.britetor.peugeot.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.common.monitoring.WS_UpdateMonitoring;
import fr.britetor.peugeot.framework.WebService;

import java.lang.reflect.Field;

/**
 * Fenêtre modale d'une surveillance pour le démarrage hors horaire autorisé
 */
public class DialogMonitoringStart extends AlertDialog {

	private View view;
	private AdapterMonitoring parent;
	private int position;
	private final int currentapiVersion = Build.VERSION.SDK_INT;

	/**
	 * Constructeur de l'alerte concernant le démarrage hors horaire autorisé
	 * 
	 * @param ctx
	 *            Contexte
	 * @param parent
	 *            Adaptateur parent
	 * @param position
	 *            Position dans la liste dans laquelle se trouve la surveillance
	 */
	public DialogMonitoringStart(Context ctx, AdapterMonitoring parent,
			int position) {
		super(ctx);
		this.parent = parent;
		this.position = position;

		// Inflate le menu à partir du xml
		view = ((Activity) ctx).getLayoutInflater().inflate(
				R.layout.dialog_monitoring_date_picker, null);
		setView(view);

		// Récupération des jours activés pour la surveillance
		int i = 64;
		int days = this.parent.getItem(position).getTimeFenceDays();
		while (days > 0) {
			if ((days - i) >= 0) {
				Integer dayId = view.getResources().getIdentifier(
						"day_" + i,
						"id",
						getContext().getPackageName());
				((CheckBox) view.findViewById(dayId)).setChecked(true);
				days -= i;
			}
			i = i / 2;
		}

		// Initialise le timepicker en fonction de la plateforme
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB)
			initHoneycombPicker(view, this.parent.getItem(position));
		else
			initGingerbreadPicker(view);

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
			// Without a network check-in nothing is saved and the dialog stays open.
			if (WebService.netCheckin(v.getContext())) {
				// Récupération des jours valides
				int days = 0;
				// Rebuilds the mask as the sum of the checked bits, for example Monday and Sunday
				// give 1 + 64 = 65.
				for (int i = 64; i > 0; i = i / 2) {
					Integer dayId = view.getResources().getIdentifier(
							"day_" + i,
							"id",
							DialogMonitoringStart.this.getContext()
									.getPackageName());
					if (((CheckBox) DialogMonitoringStart.this
							.findViewById(dayId)).isChecked())
						days += i;
				}
				// Changes the adapter item in place, which the notifyDataSetChanged() below
				// redraws.
				DialogMonitoringStart.this.parent.getItem(DialogMonitoringStart.this.position)
						.setTimeFenceDays(days);

				// Time pickers exist only from Honeycomb, so times are read and sent only there.
				if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {

					// Récupération et traitement des heures

					DialogMonitoringStart.this.parent.getItem(DialogMonitoringStart.this.position)
							.setStartTimeFence(
									getHoneycombTime(DialogMonitoringStart.this.view,
											"Start").toString());

					DialogMonitoringStart.this.parent.getItem(DialogMonitoringStart.this.position)
							.setEndTimeFence(
									getHoneycombTime(DialogMonitoringStart.this.view,
											"End").toString());
					//MAJ du web service
					new WS_UpdateMonitoring(DialogMonitoringStart.this.parent, 
							DialogMonitoringStart.this.parent.getItem(DialogMonitoringStart.this.position));
				}
				DialogMonitoringStart.this.parent.notifyDataSetChanged();
				dismiss();
			}
		}
	};

	/**
	 * Demande d'initialisation des valeurs du TimePicker Valable seulement pour
	 * un appareil avec une API supérieure à 11 car utilisation d'objet
	 * supérieur à l'API 4
	 * 
	 * @param pickerView
	 *            Date Picker à initialiser
	 * @param monitoringCollection
	 *            Infos sur la surveillance à afficher
	 */
	private void initHoneycombPicker(View pickerView,
			MonitoringCollection monitoringCollection) {

		// Configuration du timepicker de début
		NumberPicker hourStartPicker = (NumberPicker) pickerView
				.findViewById(R.id.hourStart);
		// Times are stored as minutes since midnight. Example: 510 gives hour 8 and minute index
		// (510 % 60) / 15 = 2, shown as "30". Minutes that are not a quarter are rounded down.
		hourStartPicker.setMaxValue(23);
		hourStartPicker.setMinValue(0);
		hourStartPicker.setValue(monitoringCollection.getStartTimeFence() / 60);
		// Blocks focus on the inner text field, so values change only by scrolling and no keyboard
		// opens.
		hourStartPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// Configuration du timepicker de fin
		NumberPicker hourEndPicker = (NumberPicker) pickerView
				.findViewById(R.id.hourEnd);
		hourEndPicker.setMaxValue(23);
		hourEndPicker.setMinValue(0);
		hourEndPicker.setValue(monitoringCollection.getEndTimeFence() / 60);
		hourEndPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// The picker value is the index 0..3 into these labels. getHoneycombTime multiplies it by
		// 15.
		String[] values = { "0", "15", "30", "45" };

		// Configuration du timepicker de début
		NumberPicker minuteStartPicker = (NumberPicker) pickerView
				.findViewById(R.id.minuteStart);
		// The range 0..3 must match the four labels given to setDisplayedValues.
		minuteStartPicker.setMaxValue(values.length - 1);
		minuteStartPicker.setMinValue(0);
		minuteStartPicker.setDisplayedValues(values);
        //Récupération de la valeur en minutes où il faut diviser par 15 car le tableau
        // values ne contient que les quarts d'heure.
        minuteStartPicker.setValue((monitoringCollection.getStartTimeFence() % 60) / 15);
		minuteStartPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// Configuration du timepicker de fin
		NumberPicker minuteEndPicker = (NumberPicker) pickerView
				.findViewById(R.id.minuteEnd);
		minuteEndPicker.setMaxValue(values.length - 1);
		minuteEndPicker.setMinValue(0);
		minuteEndPicker.setDisplayedValues(values);
		minuteEndPicker.setValue((monitoringCollection.getEndTimeFence() % 60) / 15);
		minuteEndPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		int textColor = getContext().getResources().getColor(R.color.color_text_dark);
		setNumberPickerTextColor(hourStartPicker, textColor);
		setNumberPickerTextColor(hourEndPicker, textColor);
		setNumberPickerTextColor(minuteStartPicker, textColor);
		setNumberPickerTextColor(minuteEndPicker, textColor);

	}
	
	/**
	 * Récupère le contenu d'un timepicker Honeycomb sous la bonne forme (en
	 * minutes)
	 * 
	 * @param view
	 *            Vue contenant les NumberPicker
	 * @param type
	 *            "Start" pour l'heure de début, sinon l'heure de fin
	 * @return Le résultat du timePicker en minutes
	 */
	private Integer getHoneycombTime(View view, String type) {
		// Returns hour * 60 + index * 15, for example 8 and index 2 give 510. Any type other than
		// "Start" reads the end pickers.
		if(type == "Start") {
		// Récupération et traitement des heures
		int hour = ((NumberPicker) view.findViewById(R.id.hourStart))
				.getValue();
		hour *= 60;
		int minute = ((NumberPicker) view.findViewById(R.id.minuteStart))
				.getValue();
		minute *= 15;
		hour += minute;
		return hour;
		}
		else {
			// Récupération et traitement des heures
			int hour = ((NumberPicker) view.findViewById(R.id.hourEnd))
					.getValue();
			hour *= 60;
			int minute = ((NumberPicker) view.findViewById(R.id.minuteEnd))
					.getValue();
			minute *= 15;
			hour += minute;
			return hour;
		}

	}
	/**
	 * Change the color of NumberPicker digit
	 *
	 * @param numberPicker NumberPicker
	 * @param color Color value
	 * @return true if successful
	 */
	public boolean setNumberPickerTextColor(NumberPicker numberPicker, int color)
	{
	    // Reaches the private NumberPicker field mSelectorWheelPaint by reflection. The wheel
	    // draws the neighbouring values with that Paint, and the EditText shows the current one,
	    // so both get the colour. Stops at the first EditText. Returns false if there is none or
	    // the field cannot be reached; failures are logged, not thrown.
	    final int count = numberPicker.getChildCount();
	    for(int i = 0; i < count; i++){
	        View child = numberPicker.getChildAt(i);
	        if(child instanceof EditText){
	            try{
	                Field selectorWheelPaintField = numberPicker.getClass()
	                        .getDeclaredField("mSelectorWheelPaint");
	                selectorWheelPaintField.setAccessible(true);
	                ((Paint)selectorWheelPaintField.get(numberPicker)).setColor(color);
	                ((EditText)child).setTextColor(color);
	                numberPicker.invalidate();
	                return true;
	            }
	            catch(NoSuchFieldException e){
	                Log.w("setNumberPickerTextColor", e);
	            }
	            catch(IllegalAccessException e){
	                Log.w("setNumberPickerTextColor", e);
	            }
	            catch(IllegalArgumentException e){
	                Log.w("setNumberPickerTextColor", e);
	            }
	        }
	    }
	    return false;
	}

	/**
	 * Aucune initialisation pour les anciens appareils (API inférieure à 11)
	 */
	private void initGingerbreadPicker(View view) {

	}

}
