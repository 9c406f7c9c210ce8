/*
 * Fetches the monitorings of one target in the background and hands the first element of the reply
 * to the callback under "getMonitoringForTargetCollection".
 */
package fr.britetor.peugeot.common.monitoring;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class WS_GetMonitoringForTargetCollection {
	private CallBack callBack = null; 
	private String m_IdTarget;

	
	
	public WS_GetMonitoringForTargetCollection(CallBack p_cb, String p_IdTarget) {
		callBack = p_cb;
		m_IdTarget = p_IdTarget;
		new GetMonitoringForTargetCollection().execute("getMonitoringForTargetCollection");
	}
	
	
	
	protected class GetMonitoringForTargetCollection extends AsyncTask<String, Void, SoapObject>{
         protected SoapObject doInBackground(String... p_params) {
             SoapObject l_res = null;
             SoapObject l_ret = null;
             try{
                 HashMap<String, String>	l_Credential = new HashMap<String, String>(2);

                 l_Credential.put("Login",OuetelleActivity.m_settings.getString("login", ""));
                 l_Credential.put("Password",OuetelleActivity.m_settings.getString("password", ""));

                 HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,OuetelleActivity.m_settings);

                 WebService l_soap = OuetelleActivity.webService;
                 // Sends the target id as the single property p_IDPSATarget, with the stored
                 // credentials.
                 l_res = l_soap.getWithProperty(l_Url, "p_IDPSATarget", m_IdTarget, l_Credential);
                 
                 // The first property holds the collection; any exception on the way, such as a
                 // null reply or a first property that is not a SoapObject, is swallowed and
                 // leaves the result null.
                 if(l_res.getProperty(0) != null)
                	 l_ret = (SoapObject)l_res.getProperty(0);
                 
             }catch(Exception e){
            	 
             }
             return l_ret;
         }
         
         /**
          * Called with null as well, so the receiver always gets an answer and has to handle null.
          */
         protected void onPostExecute(SoapObject p_result) {
        	 callBack.resultCallback("getMonitoringForTargetCollection",p_result);
         }
	}
}
