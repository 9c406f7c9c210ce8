/*
 * Fetches the current user's zones in the background, sending only the stored credentials, and
 * passes the first element of the reply to the callback under "getZoneCollection".
 */
package fr.britetor.peugeot.common.monitoring;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * Get the list of zones of the user
 */
public class WS_GetZoneCollection {
	private CallBack callBack = null; 

	/**
	 * Get the list of zones of the user
	 * @param p_cb CallBack
	 */
	public WS_GetZoneCollection(CallBack p_cb) {
		callBack = p_cb;
		// The request starts as soon as the object is constructed.
		new GetZoneCollection().execute("getZoneCollection");
	}
	
	/**
	 * Class contained in a WebService Call for get the users zones
	 */
	protected class GetZoneCollection extends AsyncTask<String, Void, SoapObject>{
         protected SoapObject doInBackground(String... p_params) {
             SoapObject l_res = null;
             SoapObject l_ret = null;
             try{
                 HashMap<String, String>	l_Credential = new HashMap<String, String>(2);
                 
                 l_Credential.put("Login",OuetelleActivity.m_settings.getString("login", ""));
                 l_Credential.put("Password",OuetelleActivity.m_settings.getString("password", ""));
                 
                 HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,OuetelleActivity.m_settings);
                 
                 WebService l_soap = OuetelleActivity.webService;
                 l_res = l_soap.get(l_Url, l_Credential);
                 
                 // Any exception, including a null reply or a first property that is not a
                 // SoapObject, is swallowed and leaves the result null.
                 if(l_res.getProperty(0) != null)
                	 l_ret = (SoapObject)l_res.getProperty(0);
                 
             }catch(Exception e){
            	 
             }
             return l_ret;
         }
         
         protected void onPostExecute(SoapObject p_result) {
        	 // On null the callback is never invoked, so a caller waiting on it, for example with
        	 // a spinner running, gets no signal of the failure.
        	 if(p_result != null)
        		 callBack.resultCallback("getZoneCollection",p_result);
         }
	}
}
