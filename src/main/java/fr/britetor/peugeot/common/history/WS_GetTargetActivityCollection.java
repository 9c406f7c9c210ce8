/*
 * Fetches the trips of one vehicle from a start date over a duration on a background AsyncTask
 * started by the constructor. FragmentHistory creates one instance per vehicle and counts pending
 * calls. Each completion calls resultCallback with "getTargetActivityCollection", and the fragment
 * decrements its counter. A null result still triggers the callback, so the counter reaches zero
 * and the spinner stops even when a request fails. The fragment then keeps only entries whose
 * start date matches the selected day.
 */
package fr.britetor.peugeot.common.history;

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

public class WS_GetTargetActivityCollection
{
	// déclaration des variables non visible par les fonctions externes
	private CallBack callBack = null;
	private String idPSATarget = null;
	private String startLocalDate = null;
	private String duration = null;

	// constructeur
	public WS_GetTargetActivityCollection(CallBack p_cb, String idPSA, String start,String dur)
	{
		callBack = p_cb;
		this.idPSATarget = idPSA;
		this.startLocalDate = start;
		this.duration = dur;
		
		// The action string is both the web method name and the callback key.
		new GetTargetActivityCollection().execute("getTargetActivityCollection");
	}
	
	protected class GetTargetActivityCollection extends AsyncTask<String, Void, SoapObject>
	{
     	@Override
     	protected SoapObject doInBackground(String... p_params)
     	{
     		WebService l_soap;
        	HashMap<String, String> l_Credential;
        	HashMap<String, String> l_Url;
        	
			try 
			{
				l_Credential = new HashMap<String, String>(2);
				// Missing login or password settings are sent as empty strings.
				l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
				
				l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
				
				l_soap = OuetelleActivity.webService;
				
				// Insertion order of the LinkedHashMap fixes the order of the parameters in the
				// request.
				LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>();
				l_params.put("p_IDPSATarget", idPSATarget);
				l_params.put("p_StartLocalDate", startLocalDate);
				l_params.put("p_Duration", duration);
				
				SoapObject result = l_soap.getWithProperty(l_Url, l_params, l_Credential);
				// The activities sit in the first property of the response, and that inner object
				// is returned; an answer without it gives null.
				if ((result != null) && (result.getPropertyCount() > 0) && (result.getProperty(0) instanceof SoapObject))
					return (SoapObject)result.getProperty(0);
			}
			catch (IOException e)
			{
				// The failure is logged and control falls through to the null return.
				e.printStackTrace();
				Log.getStackTraceString(e);	
			} 
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
				Log.getStackTraceString(e);	
			}
     		// Null on error, empty response or a first property that is no object. The callback
     		// still runs with it.
     		return null;
     	}
     	
        @Override
        protected void onPostExecute(SoapObject p_result)
        {
        	// Receives either the inner activities object or null, and the fragment decrements its
        	// pending count in both cases.
        	WS_GetTargetActivityCollection.this.callBack.resultCallback("getTargetActivityCollection", p_result);
        }
    }
}
