/*
 * Sends the changed settings of one monitoring to the server in the background and reports a
 * Boolean success to the callback under "updateMonitoring". The parameters come from the
 * monitoring object's formatToUpdate and go out with the stored login and password.
 */
package fr.britetor.peugeot.common.monitoring;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

public class WS_UpdateMonitoring {
	private CallBack callBack = null; 
	private MonitoringCollection m_monitoring;

	
	
	public WS_UpdateMonitoring(CallBack p_cb, MonitoringCollection p_monitoring) {
		callBack = p_cb;
		m_monitoring = p_monitoring;
		// The task starts at construction, but formatToUpdate is only called when doInBackground
		// runs, on the background thread.
		new UpdateMonitoring().execute("updateMonitoring");
	}
	
	/**
	 * Class contained in a WebService Call for update a monitoring
	 */
	protected class UpdateMonitoring extends AsyncTask<String, Void, Boolean>{
		 @Override
         protected Boolean doInBackground(String... p_params) {
            try{
                HashMap<String, String>	l_Credential = new HashMap<String, String>(2);
                
                l_Credential.put("Login",OuetelleActivity.m_settings.getString("login", ""));
                l_Credential.put("Password",OuetelleActivity.m_settings.getString("password", ""));
                
                HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,OuetelleActivity.m_settings);
                
                WebService l_soap = OuetelleActivity.webService;
                LinkedHashMap<String,Object> l_params = m_monitoring.formatToUpdate();
                SoapObject l_res = l_soap.getWithProperty(l_Url, l_params, l_Credential);
                // Success only when the first property's text is exactly "true"; "false" or any
                // other text gives false.
                if(l_res.getProperty(0).toString().equals("true"))
                	return true;
                else
                	return false;
                
            } catch (Exception e) {
     			// Exceptions are logged with their message when one exists and reported as false,
     			// so the callback always receives a Boolean.
     			if(e != null && e.getLocalizedMessage() != null)
     				Log.e("Ouetelle Common", e.getLocalizedMessage());
                return false;
            }
         }

		/**
		 * Return the success of the call in result
		 */
         @Override
         protected void onPostExecute(Boolean p_result) {
        	 callBack.resultCallback("updateMonitoring",p_result);
         }
	}
}
