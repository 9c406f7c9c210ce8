/*
 * Builds one row per trip (TargetActivityCollection) for the history list, filling text views
 * found by tag with the vehicle model, duration, distance, start and end times and addresses. Each
 * getInstance call with arguments makes a new adapter and keeps it as the static instance;
 * FragmentHistory calls it when the day changes and again when results arrive. The buttons in each
 * row call back into the owning FragmentHistory: the map button asks it to load the route between
 * the trip's start and end history ids, and the delete button opens its confirmation dialog.
 */
package fr.britetor.peugeot.common.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.collection.TargetActivityCollection;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.List;

@SuppressLint("ViewHolder")
public class AdapterHistory extends ArrayAdapter<TargetActivityCollection>
{
	// déclaration des variables non visible par les fonctions externes
	// adapter instance
	private static AdapterHistory m_instance = null;
	/**
	 * This is the same list handed to the superclass, so rows read by position from the list that
	 * FragmentHistory fills and sorts.
	 */
	private List<TargetActivityCollection> values;
	/**
	 * Owning fragment. The getView parameter also named parent hides this field, which is why
	 * getView writes this.parent to reach it.
	 */
	private FragmentHistory parent = null;
	
	
	/**
	 * adapter instance
	 * @param context
	 * @param p_targetActivity
	 * @param p
	 * @return
	 */
	public static AdapterHistory getInstance(Context context, List<TargetActivityCollection> p_targetActivity, FragmentHistory p) 
	{
		// Each call builds a new adapter, kept for getInstance(), and callers set the returned one
		// on the list view to replace the previous one.
		m_instance = new AdapterHistory(context, p_targetActivity, p);
		return m_instance;
	}
	
	
	/**
	 * get instance for adapter
	 * @return
	 */
	public static AdapterHistory getInstance() 
	{
		// Returns the adapter built by the last getInstance(context, list, fragment) call, or null
		// if none has been built.
		return m_instance;
	}
	
	
	/**
	 * constructor
	 * @param context
	 * @param p_targetActivity
	 * @param p
	 */
	private AdapterHistory(Context context, List<TargetActivityCollection> p_targetActivity, FragmentHistory p)
	{
		// The layout id given to the superclass is not what is displayed, because getView inflates
		// row_history itself.
		super(context, R.layout.row_notification, p_targetActivity);
		this.values = p_targetActivity;
		parent = p;
	}
	
	
	/**
	 * affichage d'une ligne
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	@Override
  	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		Context ctx = parent.getContext().getApplicationContext();
		int resID = ctx.getResources().getIdentifier("row_history", "layout", ctx.getPackageName());

		
		// Passing parent with attachToRoot false gives the row the list's layout params without
		// adding it to the list, since the ListView adds it.
		View rowView = inflater.inflate(resID, parent, false);
	    
		// Any exception in the vehicle lookup leaves the target label unchanged while the rest of
		// the row is still filled.
		try
		{
			TextView targetText = (TextView)rowView.findViewWithTag("target");
			TargetVehiculeCollection target = ((Main)this.parent.getParent()).findTargetVehiculeWithID(values.get(position).getIDPSATarget());
			targetText.setText(target.getModel());
		}
		catch (Exception e)
		{
			e.getStackTrace();
			Log.getStackTraceString(e);	
		}
		
		TextView time = (TextView)rowView.findViewWithTag("time");
		time.setText(values.get(position).getFormatedDuration());
		
		TextView distance = (TextView)rowView.findViewWithTag("distance");
		distance.setText(values.get(position).getFormatedMeters());

		TextView date_start = (TextView)rowView.findViewWithTag("date_start");
		date_start.setText(values.get(position).getStartLocalTime() + " -");

		TextView adress_start = (TextView)rowView.findViewWithTag("adress_start");
		adress_start.setText(values.get(position).getStartAddress());

		TextView date_end = (TextView)rowView.findViewWithTag("date_end");
		date_end.setText(values.get(position).getEndLocalTime() + " -");

		TextView adress_end = (TextView)rowView.findViewWithTag("adress_end");
		String end = values.get(position).getEndAddress();
		// A null end address shows the history_ride_not_end string instead.
		if (end != null)
			adress_end.setText(end);
		else
			adress_end.setText(R.string.history_ride_not_end);
		
	    Button goMap = (Button)rowView.findViewWithTag("goMap");
	    goMap.setOnClickListener(new View.OnClickListener()
	    {
        	public void onClick(View v) 
        	{
        		// The final position is captured, so the click reads the entry from values when it
        		// happens, and FragmentHistory.getTargetHistories starts the spinner and the route
        		// request.
        		String id = values.get(position).getIDPSATarget().toString();
        		String start = values.get(position).getStartIDTargetHistory().toString();
        		String end = values.get(position).getEndIDTargetHistory().toString();
        		AdapterHistory.this.parent.getTargetHistories(id, start, end);
        	}
	    });
	    
		Button buttonDelete = (Button)rowView.findViewWithTag("delete");
		buttonDelete.setOnClickListener(new View.OnClickListener()
		{
        	public void onClick(View v) 
        	{
        		AdapterHistory.this.parent.showDeleteDiaglog(values.get(position));
        	}
		});
	    
	    return rowView;
  	}
}
