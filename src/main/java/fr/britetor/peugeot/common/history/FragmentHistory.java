package fr.britetor.peugeot.common.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.collection.TargetActivityCollection;
import fr.britetor.peugeot.common.collection.TargetHistoriesCollection;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;

/**
 * History fragment
 */
@SuppressLint("SimpleDateFormat")
public class FragmentHistory extends OuetelleFragment implements CallBack 
{
	// déclaration des variables non visible par les fonctions externes
	public static final String TAG = "page_history";
	
    // Adapter personnalisé
    private AdapterHistory listHistories;
    // Listview Object
    private ListView m_listView; 
	
	/**
	 * The date dialog gets this same object and writes the picked day into it directly.
	 */
	private Calendar currentDate;
	
	/**
	 * Null until the first histories response. Each non-null response replaces it with a new list.
	 */
	public ArrayList<TargetHistoriesCollection> targetHistories;
	
	/**
	 * The one list the adapter shows. It is cleared and refilled in place, never replaced.
	 */
	public ArrayList<TargetActivityCollection> targetActivity;
	
	private View pageView = null;
	

	/**
	 * constructeur
	 */
	public FragmentHistory()
	{
		this.currentDate = Calendar.getInstance();	
		this.targetActivity =  new ArrayList<TargetActivityCollection>();
	}
	
	
	/**
	 * Switch to this fragment
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}  
	
	
	// used for waiting webservice calls
	private int waitingWebServiceCalls = 0;
	
	
	/**
	 * create this fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		Context ctx = parent.getApplicationContext();
		int resID = ctx.getResources().getIdentifier("page_history", "layout", ((Main)parent).packageName);
		View view = inflater.inflate(resID, container, false);
		
		// pageView must be set before onChangeDate, which finds every view through it.
		pageView = view;
        
        Button dsp_date = (Button)pageView.findViewWithTag("designation_date");
        dsp_date.setOnClickListener(eventSelectDate);
		
		// mise à jour de l'ecran
		onChangeDate();
		
		return view;
	}
	
	
	/**
	 * return the selected date
	 * @return
	 */
	public String getCurrentDateAsString()
	{
		// Day-first form for display only; the web service uses the year-first form below.
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy"); 
		
        return format.format(this.currentDate.getTime());
	}
	
	
	/**
	 * return the selected date to call the webservice
	 * @return
	 */
	public String getCurrentDateForWS()
	{
		// Also compared with each activity's getDateStartLocalTime, so both must use this same
		// format.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
		
        return format.format(this.currentDate.getTime());
	}
	
	
	/**
	 * set the current activity date
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setCurrentDate(int year, int month, int day)
	{
		// Only year, month (zero-based) and day change, and the time of day already held is kept.
		this.currentDate.set(year, month, day);
	}
	
	
	/**
	 * clic sur le changement de date
	 */
    View.OnClickListener eventSelectDate = new View.OnClickListener()
    {
        public void onClick(View view) 
        {
        	new DialogHistoryDateSelector(getActivity(),FragmentHistory.this,currentDate);
        }
    };
	
	
	/**
	 * clic sur le changement de date
	 */
    View.OnClickListener eventPrevDate = new View.OnClickListener()
    {
        public void onClick(View view) 
        {
        	onPrevDate();
        }
    };
    
    
	/**
	 * clic sur le changement de date
	 */
    View.OnClickListener eventNextDate = new View.OnClickListener()
    {
        public void onClick(View view) 
        {
        	onNextDate();
        }
    };
    
    
	/**
	 * methode pour recuperer les historiques d'un véhicule
	 * @param idPSA
	 * @param start
	 * @param end
	 */
	public void getTargetHistories(String idPSA, String start, String end)
	{
		// spinner
		((Main)parent).startSpinnerAnimation();
		
		// Cleared first so that a null response shows the privacy message rather than the previous
		// route.
		if(this.targetHistories != null)
			this.targetHistories.clear();
		
		// web service
		new WS_GetTargetHistoriesCollection(this, idPSA, start, end);
	}
	
	
	/**
	 * lorsqu'une date change
	 */
	public void onChangeDate()
	{
		// remise à zéro
		targetActivity.clear();
		// A new adapter over the emptied list clears the screen while the requests are pending.
		listHistories = AdapterHistory.getInstance(getActivity(), targetActivity, this);
		m_listView = (ListView)pageView.findViewWithTag("ListViewHistory");
		m_listView.setAdapter(listHistories);  
		
		// date
        Button dsp_date = (Button)pageView.findViewWithTag("designation_date");
        dsp_date.setText(getCurrentDateAsString());
        
        // previous date
        Button dsp_prevDate = (Button)pageView.findViewWithTag("prev_date");
        dsp_prevDate.setOnClickListener(eventPrevDate);

        // next date
        Button dsp_nextDate = (Button)pageView.findViewWithTag("next_date");
        dsp_nextDate.setOnClickListener(eventNextDate);
        
        // recuperation des historiques
        getTargetHistory();
	}
	
	
	/**
	 * previous date
	 */
	public void onPrevDate()
	{
		// Calendar.add carries over month and year ends. These buttons are not bounded by the
		// dialog's min and max dates.
		this.currentDate.add(Calendar.DATE, -1);
		onChangeDate();
	}
	
	
	/**
	 * next date
	 */
	public void onNextDate()
	{
		this.currentDate.add(Calendar.DATE, 1);
		onChangeDate();	
	}
	
	
	/**
	 * method to get all the history of all targets
	 */
	private void getTargetHistory()
	{
		try
		{
			String duration = "1";
			// spinner
			((Main)parent).startSpinnerAnimation();
			// recuperation des targets
			ArrayList<TargetVehiculeCollection> targets = ((Main)parent).getTargetCollection();
			// on boucle doucement ...
			for (TargetVehiculeCollection aTarget : targets)
			{
				// increment
				this.waitingWebServiceCalls += 1;
				// web service
				new WS_GetTargetActivityCollection(this, aTarget.getIdTarget().toString(), this.getCurrentDateForWS(), duration);
			}
			// without a vehicle nothing is asked, so no answer stops the spinner: the day is empty
			if (targets.isEmpty())
			{
				((Main)parent).stopSpinnerAnimation();
				Toast.makeText(getActivity(), R.string.history_empty_list, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			((Main)parent).stopSpinnerAnimation();
			e.printStackTrace();
			Log.getStackTraceString(e);	
		}
	}
	
	
	/**
	 * affichage du diaglog permettant la supression d'une activité
	 * @param activity
	 */
	public void showDeleteDiaglog(TargetActivityCollection activity)
	{
		new DialogHistoryDelete(getActivity(), this, activity);
	}
	
	
	/**
	 * suppression d'une activité
	 * @param activity
	 */
	public void deleteATargetActivity(TargetActivityCollection activity)
	{
		// spinner
		((Main)this.parent).startSpinnerAnimation();
		// parametrage
		String id = activity.getIDPSATarget().toString();
		// The raw start time, not the formatted one, identifies the activity to delete.
		String start = activity.getBrutStartLocalTime();
		// web service
		new WS_DeleteTargetActivity(this, id, start);
	}
	
	
    /**
     * retour de l'ecouteur
     * @param action
     * @param res
     */
    @Override
    public void resultCallback(String action, Object res)
    {
    	// web service historique activité
		if (action == "getTargetActivityCollection")
		{
			// Count of activity requests still pending: incremented per vehicle before each
			// request, decremented here even when the fragment is hidden. The spinner stops and
			// the list is shown only once it reaches zero.
			this.waitingWebServiceCalls -= 1;
			
			// je suis sur le bon fragment ?
			if (isVisible())
			{
				// resultat
				if (res != null)
				{	
					SoapObject l_result = (SoapObject)res;
					// recuperation des historiques
					for (int i = 0; i < l_result.getPropertyCount(); i++)
					{
						TargetActivityCollection aTargetHisto = new TargetActivityCollection((SoapObject)l_result.getProperty(i));
						// is my date ?
						// because webservice return differents dates  -_-
						if (this.getCurrentDateForWS().equals(aTargetHisto.getDateStartLocalTime()))
							this.targetActivity.add(aTargetHisto); 		
					}
				}
					
				// at end
				if (this.waitingWebServiceCalls == 0)
				{
					// stop spinner
					((Main)this.parent).stopSpinnerAnimation();
	
					// pas de resultat
					if(targetActivity.isEmpty())
					{
						// The empty message appears once, after every vehicle's response has
						// arrived.
						Toast.makeText(getActivity(), R.string.history_empty_list, Toast.LENGTH_SHORT).show();
					}
						
					// avec des resultats
					if(!targetActivity.isEmpty())
					{
						// triage par date de début
						Collections.sort(targetActivity);
						// affichage des résultats
						listHistories = AdapterHistory.getInstance(getActivity(), targetActivity, this);
						// The list is sorted by TargetActivityCollection's natural order and bound
						// through a new adapter.
						m_listView = (ListView)pageView.findViewWithTag("ListViewHistory");
						m_listView.setAdapter(listHistories);  
					}
				}
			}
		}
		
		// web service historique target
		if (action == "getTargetHistoriesCollection")
		{
			// stop spinner
			((Main)this.parent).stopSpinnerAnimation();
			
			// resultat
			if (res != null)
			{
				SoapObject l_result = (SoapObject)res;
				// init
				this.targetHistories = new ArrayList<TargetHistoriesCollection>();
				// recuperation des historiques
				for (int i = 0; i < l_result.getPropertyCount(); i++)
				{
					TargetHistoriesCollection aTargetHisto = new TargetHistoriesCollection((SoapObject)l_result.getProperty(i));
					this.targetHistories.add(aTargetHisto);
				}
			}
			
			// A null response and an empty one both show the privacy message.
			if ((targetHistories == null) || (targetHistories.size() <= 0))
			{
				Toast.makeText(getActivity(), R.string.history_privacy, Toast.LENGTH_SHORT).show();
			}
			else
			{
				try
				{
					// The localization menu is selected before the route is drawn. Failures are
					// logged and the screen is left as is.
					Main mainActivity = ((Main)parent);
					// selectionne le menu "localization"
					mainActivity.getFragmentMenu().fireClickMenuOption("localization");
					// affiche l'historique sur la carte
					mainActivity.carto.showAnHistory(this.targetHistories);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.getStackTraceString(e);	
				}
			}
		}
		
		// web service supression activité
		if (action == "deleteTargetActivity")
		{
			// stop spinner
			((Main)this.parent).stopSpinnerAnimation();
			
			// resultat
			boolean result = (Boolean)res;
			// WS_DeleteTargetActivity always delivers a non-null Boolean, so this unboxing does
			// not meet null.
			if (result)
			{
				// réafficahe l'historique
				onChangeDate();
				// je préviens
				Toast.makeText(getActivity(), R.string.history_activity_deleted, Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getActivity(), R.string.history_activity_not_deleted, Toast.LENGTH_SHORT).show();
			}
		}
    }
}
