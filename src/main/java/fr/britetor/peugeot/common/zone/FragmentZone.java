/*
 * Shows the list of zones. When its view is created it starts a spinner and a WS_GetZoneCollection
 * request with itself as callback, and resultCallback stops the spinner, rebuilds the zones list
 * from the SOAP reply and binds it through a new AdapterZone. Tapping a row switches to the
 * localization menu and centres the map on that zone, and the add button opens the zone creation
 * screen. The zones list is handed to the adapter by reference, so removals made there after a
 * deletion show up here as well.
 */
package fr.britetor.peugeot.common.zone;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.collection.ZoneCollection;
import fr.britetor.peugeot.common.monitoring.WS_GetZoneCollection;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class FragmentZone extends OuetelleFragment implements CallBack
{	
	// ********************************************************************************* //
	// * * * * * * * * * * * * *  CONSTRUCTION DE LA PAGE * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	// - BOXCHILD -
	// * PageZone
	//	  + ListZones
	//    |  + Zone
	//    + EditZone
	//    	+ ButtonAddZone
	// - BOXPARENT -
	// * Monitoring
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * DEFINITION DE CONSTANTES * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public static final String TAG = "page_zone";
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * *  DECLARATION DE L'ACTIVITE * * * * * * * * * * * * //
	// ********************************************************************************* //
	private View pageView;
	private ListView m_listView;
	/**
	 * Public and shared with AdapterZone; row clicks index into it with the list view position, so
	 * both must stay in the same order.
	 */
	public ArrayList<ZoneCollection> zones = new ArrayList<ZoneCollection>();

	// ********************************************************************************* //
	// * * * * * * * * * * * * *  GESTIONNAIRES D'EVENEMENTS * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	View.OnClickListener eventAddZone = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			((Main) getActivity()).showFragment(FragmentZoneCreate.TAG);
		}
	};
	

	// ********************************************************************************* //
	// * * * * * * * * * * * * * *  SURCHARGE DES METHODES * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		// *** Init de la vue *** //
		Context ctx = parent.getApplicationContext();
	    // The page layout is looked up by name under the package name kept by Main.
	    int resID = ctx.getResources().getIdentifier("page_zone", "layout", ((Main) parent).packageName);
    	View view = inflater.inflate(resID, container, false);
    	pageView = view;
    	
    	// *** Add zone *** //
    	Button addZone = (Button) pageView.findViewWithTag("add_zone");
	    addZone.setOnClickListener(eventAddZone);
	    
	    // *** Get les zones *** //
	    getZones();
		
		return view;
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * * * * PRIVATE * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	private void getZones()
	{
		// Any exception while starting the request stops the spinner, so it does not stay running
		// when the request cannot be started.
		try
		{
			((Main) parent).startSpinnerAnimation();
			new WS_GetZoneCollection(this);
		}
		catch(Exception e)
		{
			((Main) parent).stopSpinnerAnimation();
			e.printStackTrace();
			Log.getStackTraceString(e);
		}
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * CALLBACK WEBSERVICE * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	@Override
	public void resultCallback(String p_method, Object p_result)
	{
		((Main) parent).stopSpinnerAnimation();
		
		// A null result leaves the previous zones in place; the adapter is still rebuilt and
		// rebound below.
		if(p_result != null)
		{
			SoapObject l_result = (SoapObject) p_result;
			
			// Cleared before refilling so that a repeated call does not append duplicates.
			zones.clear();
			
			for(int i=0;i< l_result.getPropertyCount();i++)
			{
				// Each top-level property of the reply is taken to be a SoapObject describing one
				// zone.
				ZoneCollection aZone = new ZoneCollection((SoapObject) l_result.getProperty(i));
				zones.add(aZone);
			}
		}
		
		// A new adapter is made for each result; its constructor also makes it the AdapterZone
		// static instance.
		AdapterZone listZones = new AdapterZone(getActivity(), zones, this);
		
		m_listView = (ListView)pageView.findViewWithTag("ListViewZones");
		m_listView.setAdapter(listZones);
		m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {

            	// Takes the same steps as the row's map button in AdapterZone: the localization
            	// menu first, then the zone circle with a false last flag.
            	Main mainActivity = (Main) getParent();
				mainActivity.getFragmentMenu().fireClickMenuOption("localization");
                mainActivity.carto.showAZone(	zones.get(position).getLatitude(), 
        												zones.get(position).getLongitude(), 
        												zones.get(position).getRadius().intValue(), false);
            }
        });
	}
}
