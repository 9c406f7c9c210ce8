/*
 * Fragment showing the monitorings of the target picked in Main: targetSelected sets the title,
 * clears the list and starts the web service call, whose answer comes back through resultCallback.
 * Each returned item becomes a MonitoringCollection, and the list is then reordered with activated
 * entries first.
 */
package fr.britetor.peugeot.common.monitoring;

import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.ksoap2.serialization.SoapObject;

public class Monitoring extends OuetelleFragment implements CallBack {

	
	/**
	 * Filled by onMonitoringObtained and emptied before each new request.
	 */
	protected ArrayList<MonitoringCollection> m_monitoringCollection = new ArrayList<MonitoringCollection>();
	
	/**
	 * Function to overide for clear your variable
	 */
	protected void clearVariables()
	{
		m_monitoringCollection.clear();
	}
	
	protected void sortMonitoringCollection(){
		Collections.sort(m_monitoringCollection, new Comparator<MonitoringCollection>() {
	        @Override
	        public int compare(MonitoringCollection collection1, MonitoringCollection collection2) {
	            // Activated entries come before inactive ones; Collections.sort is stable, so
	            // order inside each group is kept, e.g. [off A, on B, off C] becomes [on B, off A,
	            // off C].
	            return collection1.isActivated() && !collection2.isActivated() ? -1
	                 : !collection1.isActivated() && collection2.isActivated() ? 1
	                 : 0 ;
	        }
	    });
	}
	
	/**
	 * Called by the selection dialog once Main's current target id is set; the title reads the
	 * target's model after the localized title.
	 */
	public void targetSelected() {
		TextView l_txt = (TextView)getView().findViewWithTag("monitoring_title_type");
		String title = parent.getResources().getString(R.string.monitoring_title);
		String targetName = "";
		if(((Main)parent).currentIdTarget != null){
			targetName = findTargetName(((Main)parent).currentIdTarget);
		}
		if(l_txt != null)
			l_txt.setText(title + " : " + targetName);
		
		clearVariables();
		
		new WS_GetMonitoringForTargetCollection(this, ((Main)parent).currentIdTarget);
		((Main)parent).startSpinnerAnimation();
	}
	
	/**
	 * Returns the model of the first target whose id equals the parsed number, or null when none
	 * matches; a non-numeric id throws NumberFormatException.
	 */
	private String findTargetName(String id){
		String l_res = null;
		Integer l_idTarget = Integer.valueOf(id);
		
		for(int i = 0; i < ((Main)parent).getTargetCollection().size();i++){
			TargetVehiculeCollection l_target = ((Main)parent).getTargetCollection().get(i);
			if( l_idTarget.equals(l_target.getIdTarget())){
				l_res =  l_target.getModel();
				break;
			}
		}
		
		return l_res;
	}

	public void resultCallback(String sender, Object p_result) {
		((Main)parent).stopSpinnerAnimation();
		// The spinner stops in every case, but results are only applied while the fragment is
		// visible.
		if(isVisible())
		{
			onMonitoringObtained((SoapObject)p_result);
		}
		
	}
	
	protected void onMonitoringObtained(SoapObject res) {
		// A failed request arrives as null; the list then stays as cleared.
		if(res != null)
		{
			for(int i = 0; i < res.getPropertyCount();i++)
			{
				MonitoringCollection l_monitoringCollection = new MonitoringCollection((SoapObject) res.getProperty(i));
				l_monitoringCollection.setContext(getActivity());
				m_monitoringCollection.add(l_monitoringCollection);
			}
		}
		sortMonitoringCollection();
	}
}
