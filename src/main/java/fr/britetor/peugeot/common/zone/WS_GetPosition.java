package fr.britetor.peugeot.common.zone;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Asks the web service for the position of a postal address. It hands the first reply property, or
 * null, to the CallBack.
 */
public class WS_GetPosition
{
	private CallBack callBack = null;

	private String street = null;
	private String postalCode = null;
	private String city = null;
	private String country = null;
	
	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * CONSTRUCTEUR PUBLIC * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public WS_GetPosition(CallBack p_cb, String p_street, String p_postalCode, String p_city, String p_country)
	{
		street = p_street;
		postalCode = p_postalCode;
		city = p_city;
		country = p_country;

		this.callBack = p_cb;
		// Execution starts at construction. "getPosition" is both the service method and the name
		// the callback receives.
		new GetPosition().execute("getPosition");
	}

	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * CLASSE DE REQUETE AYSNC * * * * * * * * * * * * * //
	// ********************************************************************************* //
	protected class GetPosition extends AsyncTask<String, Void, SoapObject>
	{
		@Override
		protected SoapObject doInBackground(String... p_params)
		{
			try 
			{			
				// *** etape 1 : construction de la requete *** //
				HashMap<String, String> l_Credential = new HashMap<String, String>(2);
				
				l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
				
				HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(),
																OuetelleActivity.CONFIGURATION_OUETELLE,
																OuetelleActivity.m_settings);
				
				// *** etape 2 : appel au webservice *** //
				WebService l_soap = OuetelleActivity.webService;

				// *** Definition des parametres certains *** //
				LinkedHashMap<String, Object> l_params = new LinkedHashMap<>();
				// LinkedHashMap keeps the parameters in insertion order: street, postal code,
				// city, country.
				l_params.put("p_Street", street);
				l_params.put("p_PostalCode", postalCode);
				l_params.put("p_City", city);
				l_params.put("p_Country", country);
				
				SoapObject result = l_soap.getWithProperty(l_Url, l_params, l_Credential);
				
				// Only the first property of the reply is returned, when it is an object.
				// FragmentZoneCreate reads Latitude and Longitude from it.
				if(result != null && result.getPropertyCount() > 0 && result.getProperty(0) instanceof SoapObject)
				{
					return (SoapObject) result.getProperty(0);
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				Log.getStackTraceString(e);
			} 
			catch (XmlPullParserException e) 
			{
				e.printStackTrace();
				Log.getStackTraceString(e);
			}

			// Null when there is an IO or XML parse failure, an empty reply or a first property
			// that is no object.
			return null;
		}

		@Override
		protected void onPostExecute(SoapObject p_result)
		{
			// Runs on the UI thread, so the callback can update views.
			callBack.resultCallback("getPosition", p_result);
		}
	}
}
