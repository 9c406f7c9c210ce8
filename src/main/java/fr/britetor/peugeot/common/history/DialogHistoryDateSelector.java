package fr.britetor.peugeot.common.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.Main;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class DialogHistoryDateSelector extends AlertDialog 
{
	// déclaration des variables non visible par les fonctions externes
	private FragmentHistory owner = null;
	private Calendar date = null;
	
	private CalendarView datePicker = null;
	
	/**
	 * changing event for the calendar
	 */
	CalendarView.OnDateChangeListener myCalendarListener = new CalendarView.OnDateChangeListener()
	{
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int day) 
        {
        	Log.d("calendar",String.valueOf(year) + "/" + String.valueOf(month) + "/" + String.valueOf(day));
        	// CalendarView gives a zero-based month, which Calendar.set also expects, so it is
        	// passed unchanged. The fragment's date changes at once, before confirmation.
        	owner.setCurrentDate(year,month,day);
        }
	};
	
	
	/**
	 * event for the confirmation button
	 */
    View.OnClickListener eventConfirm = new View.OnClickListener()
    {
        public void onClick(View arg0) 
        {
        	// Only this button reloads the list, because the date itself was already stored by the
        	// calendar listener.
        	owner.onChangeDate();
        	cancel();
        }
    };
    
    
    /**
     * constructeur
     * @param ctx
     * @param own
     */
    public DialogHistoryDateSelector(Context ctx, FragmentHistory own, Calendar currentDate)
    { 
    	// Constructing the dialog is enough to display it, since show() is called at the end.
    	super(ctx);
    	
    	owner = own;
    	date = currentDate;
    	// ctx must be an Activity, or this cast throws.
    	LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();

    	int resID = ctx.getResources().getIdentifier("dialog_history_pick_date", "layout", ((Main)owner.getParent()).packageName);
    	View view = inflater.inflate(resID, null);
    	
    	initCalendar(view);
    	
    	// bouton de confirmation
    	Button confirm = (Button)view.findViewWithTag("button_confirmation");
    	confirm.setOnClickListener(eventConfirm);
    	
    	setView(view);
    	show();
    }

    
    /**
     * initialisation du calendar
     * @param view
     */
    private void initCalendar(View view)
    {
    	// récuperation de l'objet calendar sur la vue
    	datePicker = (CalendarView)view.findViewWithTag("datePicker");
    	// affectation de la date courante
    	datePicker.setDate(date.getTime().getTime());
    	// bornes min et max
    	GregorianCalendar gc = new GregorianCalendar();
    	// The upper bound is tomorrow at the current time of day, so today stays selectable.
    	gc.add(Calendar.DAY_OF_MONTH, 1); 
    	// la date min est 12 mois en arrière
    	Calendar calendar = Calendar.getInstance();
    	// MONTH minus 12 goes negative, and the default lenient Calendar rolls it into the
    	// previous year: month 2 minus 12 gives -10, the same month one year earlier.
    	calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 12);
    	datePicker.setMinDate(calendar.getTimeInMillis());
    	
    	datePicker.setMaxDate(gc.getTime().getTime());
    	
    	// event click
    	datePicker.setOnDateChangeListener(myCalendarListener);
    	
    	// Recolouring relies on CalendarView's internal child layout. Any failure is ignored and
    	// the default colour stays.
    	try
    	{
    		// modification de la couleur du texte sur la premiere ligne
	    	View child =((ViewGroup) datePicker.getChildAt(0)).getChildAt(0);
	    	if(child instanceof TextView)
	    	{
	    		int color = ContextCompat.getColor(owner.getParent().getApplicationContext(), R.color.color_text_dark);
	    		((TextView)child).setTextColor(color);
	    	}
    	}
    	catch (Exception e) {}
    }
}
