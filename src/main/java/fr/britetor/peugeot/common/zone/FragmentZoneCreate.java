/*
 * Lets the user define a new zone either from a postal address or from one of their vehicles,
 * switching between the two panels with previous and next buttons. On confirm the radius field is
 * checked first. In address mode the address fields go to WS_GetPosition, and resultCallback turns
 * the returned Latitude and Longitude into a map zone. In vehicle mode the selected target's own
 * coordinates are used at once. Both paths end by selecting the localization menu and calling
 * showAZone on Main's map with the radius and a true last flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import org.ksoap2.serialization.SoapObject;

public class FragmentZoneCreate extends OuetelleFragment implements CallBack
{	
	// ********************************************************************************* //
	// * * * * * * * * * * * * *  CONSTRUCTION DE LA PAGE * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	// - BOXCHILD -
	// * PageZoneCreate
	//    + formulaire
	//    + confirmation
	// - BOXPARENT -
	// * Zone
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * * CONSTANTES * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public static final String TAG = "page_zone_create";
	
	/**
	 * Mode codes run from 0 to SELECTION_TYPE_MAX with no gaps, which changeTypeCode relies on
	 * when it wraps around.
	 */
	public static final int SELECTION_BY_ADRESS = 0;
	public static final int SELECTION_BY_TARGET = 1;
	public static final int SELECTION_TYPE_MAX = 1;
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * * VARIABLES PRIVEES * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	private View pageView;
	/**
	 * Current mode; the screen starts on the address panel.
	 */
	private int typeCode = SELECTION_BY_ADRESS;
	private TextView typeName;
	private AdapterTarget listTargets;
	private ListView listView;
	
	/**
	 * Stays null until a vehicle row is tapped; confirming in vehicle mode without one shows
	 * error_zone_target.
	 */
	private TargetVehiculeCollection selectedTarget = null;
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * *  GESTIONNAIRES D'EVENEMENTS * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	View.OnClickListener eventConfirm = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			String editString = ((EditText) pageView.findViewWithTag("input_radius")).getText().toString();
			if(editString != null && editString.length() > 0)
			{
				// Text that is not up to nine digits reads as 0, outside the accepted range.
				Integer editRadius = editString.matches("\\d{1,9}") ? Integer.valueOf(editString) : 0;
				// The accepted radius is 200 to 999999 metres inclusive. 150 or 1000000 shows
				// error_zone_size, and so does an empty field or one that is no number.
				if(editRadius >= 200 && editRadius < 1000000)
				{
					// Only reached with a valid radius; the mode decides whether the coordinates
					// come from an address lookup request or from the selected vehicle.
					if(typeCode == SELECTION_BY_ADRESS)
						createByAdress();
					else if(typeCode == SELECTION_BY_TARGET)
					{
						if(selectedTarget != null)
						{
							createByTarget(selectedTarget);
						}
						else
							Toast.makeText(parent.getApplicationContext(), 
								R.string.error_zone_target, Toast.LENGTH_SHORT).show();
					}
				}
				else
					Toast.makeText(parent.getApplicationContext(), 
						R.string.error_zone_size, Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(parent.getApplicationContext(), 
					R.string.error_zone_size, Toast.LENGTH_SHORT).show();

		}
	};
	
	/**
	 * The prev_type button passes true, which increments the mode, and next_type passes false;
	 * with only two modes, both reach the other one.
	 */
	View.OnClickListener eventPrevType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeTypeCode(true);
		}
	};
	
	View.OnClickListener eventNextType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			changeTypeCode(false);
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
	    int resID = ctx.getResources().getIdentifier("page_zone_create", "layout", ((Main) parent).packageName);
    	View view = inflater.inflate(resID, container, false);
    	pageView = view;
    	
    	// Must run after pageView is set, because it finds the type label and buttons inside it,
    	// and it shows the panel for the starting mode.
    	initSelection();
    	
    	// *** Gestion de la liste des vehicules *** //
    	listTargets = AdapterTarget.getInstance(getActivity(), ((Main) parent).getTargetCollection(), this);
    	
    	listView = (ListView)pageView.findViewWithTag("selection_by_target");
    	listView.setAdapter(listTargets);
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) 
            {            	
            	AdapterTarget targetAdapter = (AdapterTarget) adapter.getAdapter();
            	
            	v.setSelected(true);
            	
            	// The selection is read from Main's collection by list position, which matches the
            	// adapter rows because the adapter was built on that same list.
            	selectedTarget = ((Main) parent).getTargetCollection().get(position);
            }
        });
    	
    	// *** Confirm datas *** //
    	Button confirm = (Button) pageView.findViewWithTag("button_confirmation");
	    confirm.setOnClickListener(eventConfirm);
		
		return view;
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * *  INITIALISATION DE LA PAGE * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public void initSelection()
	{
    	typeName = (TextView)pageView.findViewWithTag("selection_type");
		// Shows the label and panel for the current mode; the other panel's visibility is left as
		// the layout defines it.
		typeHasChange();
		
		Button dsp_prevType = (Button)pageView.findViewWithTag("prev_type");
		dsp_prevType.setOnClickListener(eventPrevType);
		Button dsp_nextType = (Button)pageView.findViewWithTag("next_type");
		dsp_nextType.setOnClickListener(eventNextType);
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * GESTION DES CHANGEMENTS  * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public void changeTypeCode(boolean p_mod) //true = add, false = sub
	{
		// Hides the panel of the current mode before typeCode changes, since afterwards it could
		// no longer tell which panel to hide.
		hidePreviousType();
		if(p_mod)
		{
			typeCode++;
			// Wraps forward: from 1 with true, 2 is past the maximum, so the code becomes 0.
			if(typeCode > SELECTION_TYPE_MAX)
				typeCode = 0;
		}
		else
		{
			typeCode--;
			// Wraps backward: from 0 with false, -1 becomes SELECTION_TYPE_MAX, here 1.
			if(typeCode < 0)
				typeCode = SELECTION_TYPE_MAX;
		}
		typeHasChange();
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * AFFICHAGE DU TYPE  * * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public void hidePreviousType()
	{
		if(typeCode == SELECTION_BY_ADRESS)
		{
			LinearLayout selectionByAdress = (LinearLayout)pageView.findViewWithTag("selection_by_adress");
			selectionByAdress.setVisibility(View.GONE);
		}
		else if(typeCode == SELECTION_BY_TARGET)
		{
			ListView selectionByTarget = (ListView)pageView.findViewWithTag("selection_by_target");
			selectionByTarget.setVisibility(View.GONE);
		}
	}
	
	public void typeHasChange()
	{
		if(typeCode == SELECTION_BY_ADRESS)
		{
			typeName.setText(getString(R.string.zone_create_by_adress));
			LinearLayout selectionByAdress = (LinearLayout)pageView.findViewWithTag("selection_by_adress");
			selectionByAdress.setVisibility(View.VISIBLE);
		}
		else if(typeCode == SELECTION_BY_TARGET)
		{
			typeName.setText(getString(R.string.zone_create_by_vehicule));
			ListView selectionByTarget = (ListView)pageView.findViewWithTag("selection_by_target");
			selectionByTarget.setVisibility(View.VISIBLE);
		}
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * * * * PUBLIC * * * * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public void createByAdress()
	{
		// The spinner started here is stopped in resultCallback, or in the catch block if reading
		// the fields or starting the request throws.
		try
		{
			((Main) parent).startSpinnerAnimation();
			
			String editStreet = ((EditText) pageView.findViewWithTag("input_street")).getText().toString();
			String editPostalCode = ((EditText) pageView.findViewWithTag("input_postal_code")).getText().toString();
			String editCity = ((EditText) pageView.findViewWithTag("input_city")).getText().toString();
			String editCountry = ((EditText) pageView.findViewWithTag("input_country")).getText().toString();
			
			// The four address fields are sent as typed, empty ones included; the answer comes
			// back to resultCallback under the name getPosition.
			new WS_GetPosition(this, editStreet, editPostalCode, editCity, editCountry);
		}
		catch(Exception e)
		{
			((Main) parent).stopSpinnerAnimation();
			e.printStackTrace();
			Log.getStackTraceString(e);
		}
		
	}
	
	/**
	 * Reads the radius field again and parses it as a double; eventConfirm has already checked
	 * that it is 200 to 999999, so the empty check here only matters for other callers.
	 */
	public void createByTarget(TargetVehiculeCollection p_targetCollection)
	{		
		String editRadius = ((EditText) pageView.findViewWithTag("input_radius")).getText().toString();
		
		if(editRadius.length() > 0)
		{
			((Main) parent).getFragmentMenu().fireClickMenuOption("localization");
			((Main) parent).carto.showAZone(	p_targetCollection.getLatitude(), 
											p_targetCollection.getLongitude(), 
											Double.parseDouble(editRadius), true);
		}
		
	}
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * CALLBACK WEBSERVICE * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	@Override
	public void resultCallback(String p_method, Object p_result)
	{
		((Main) parent).stopSpinnerAnimation();
		
		// A null result, such as a failed lookup, only stops the spinner and shows nothing else.
		if(p_result != null)
		{
			SoapObject l_result = (SoapObject) p_result;
						
			if(p_method == "getPosition")
			{
				try 
				{	
					// *** Recupere la position *** //
					String editRadius = ((EditText) pageView.findViewWithTag("input_radius")).getText().toString();
					
					// The radius is read when the reply arrives, so an edit made while the request
					// ran is the value that gets used.
					if(editRadius.length() > 0)
					{
						// A coordinate that cannot be parsed makes parseDouble throw; the catch
						// below prints it and the map is not shown.
						Double latitude = Double.parseDouble(l_result.getPropertySafelyAsString("Latitude"));
						Double longitude = Double.parseDouble(l_result.getPropertySafelyAsString("Longitude"));
						((Main) parent).getFragmentMenu().fireClickMenuOption("localization");
						((Main) parent).carto.showAZone(	latitude, 
														longitude, 
														Double.parseDouble(editRadius), true);
						
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					Log.getStackTraceString(e);
				}				
			}
			
			
		}
	}
}
