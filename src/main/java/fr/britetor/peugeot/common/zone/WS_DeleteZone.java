/*
 * Deletes one zone on the server. The constructor stores the callback and zone id and starts an
 * AsyncTask that sends the request in the background. On completion the task reports to the
 * callback under the name deleteZone, passing true on success and null otherwise.
 */
package fr.britetor.peugeot.common.zone;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class WS_DeleteZone
{
	private CallBack callBack = null;
	
	private String m_IdZone;

	// ********************************************************************************* //
	// * * * * * * * * * * * * * * * CONSTRUCTEUR PUBLIC * * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	public WS_DeleteZone(CallBack p_cb, String p_IdZone)
	{
		this.callBack = p_cb;
				
		m_IdZone = p_IdZone;
		
		// The method name passed here is used to build the request URL.
		new SetZoneDelete().execute("deleteZone");
	}

	// ********************************************************************************* //
	// * * * * * * * * * * * * * * *  CLASSE DE REQUETE ** * * * * * * * * * * * * * * //
	// ********************************************************************************* //
	protected class SetZoneDelete extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... p_params)
		{
			try
			{	
				// Login and password come from the shared settings, with empty strings when they
				// are unset.
				HashMap<String, String> l_Credential = new HashMap<String, String>(2);
				l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
									
				HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(),
						OuetelleActivity.CONFIGURATION_OUETELLE,
						OuetelleActivity.m_settings);
				

				// *** Valeur reel *** //
				WebService l_soap = OuetelleActivity.webService;				
				
				// The zone id is sent as the single property p_IDminiZone.
				SoapObject result = l_soap.getWithProperty(l_Url, "p_IDminiZone", m_IdZone, l_Credential);
				
				// Succeeds only when the first property of the reply reads exactly true; any other
				// reply, or any exception including a null result, gives false.
				if(result.getProperty(0).toString().equals("true"))
					return true;
				
			}
			catch(Exception e)
			{
				return false;
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean p_result)
		{
			// False becomes null, so callers such as AdapterZone can test the result against null.
			if(p_result)
				callBack.resultCallback("deleteZone", p_result);
			else
				callBack.resultCallback("deleteZone", null);
		}
	}
}
