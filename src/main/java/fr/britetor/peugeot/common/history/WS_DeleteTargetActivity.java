/*
 * Sends the delete request for one trip, identified by vehicle id and raw start local time, on a
 * background AsyncTask started by the constructor. The string "deleteTargetActivity" serves both
 * as the method passed to formatURL and as the action that FragmentHistory.resultCallback matches.
 * The result is true only when the response's first property reads "true". Any exception yields
 * false, so the callback always gets a non-null Boolean.
 */
package fr.britetor.peugeot.common.history;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WS_DeleteTargetActivity
{
	// déclaration des variables non visible par les fonctions externes
	private CallBack callBack = null;
	private String idPSATarget;
	private String startLocalDate;

	// constructeur
	public WS_DeleteTargetActivity(CallBack cb, String idPSATarget, String startLocalDate)
	{
		this.callBack = cb;
		this.idPSATarget = idPSATarget;
		this.startLocalDate = startLocalDate;
		// onPostExecute runs on the UI thread, where the fragment updates toasts and the list.
		new SetTargetActivityDelete().execute("deleteTargetActivity");
	}
	
	protected class SetTargetActivityDelete extends AsyncTask<String, Void, Boolean>
	{
     	@Override
     	protected Boolean doInBackground(String... p_params)
     	{
     		WebService l_soap;
        	HashMap<String, String> l_Credential;
        	HashMap<String, String> l_Url;
        	Boolean b;
        	
			try 
			{
				l_Credential = new HashMap<String, String>(2);
				// Credentials are read from shared settings on each call; missing keys send empty
				// strings.
				l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
				
				l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
				
				l_soap = OuetelleActivity.webService;
				
				// A LinkedHashMap keeps the parameters in insertion order.
				LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>();
				l_params.put("p_IDPSATarget", idPSATarget);
				l_params.put("p_StartLocalDate", startLocalDate);
				
				// A missing property throws and lands in the catch, so it gives false like any
				// other text.
				if(l_soap.getWithProperty(l_Url, l_params, l_Credential).getProperty(0).toString().equals("true"))
					b = true;
				else
					b = false;
			} 
			catch (Exception e) 
			{
				b = false;
			}
     		
     		return b;
     	}
     	
        @Override
        protected void onPostExecute(Boolean p_result)
        {
        	// Runs on failure too, so the fragment always stops its spinner.
        	WS_DeleteTargetActivity.this.callBack.resultCallback("deleteTargetActivity", p_result);
        }
    }
}
