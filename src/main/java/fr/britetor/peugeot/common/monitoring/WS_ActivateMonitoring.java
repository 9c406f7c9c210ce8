/*
 * Asks the server to activate one monitoring in the background and reports back to the callback
 * under "activateMonitoring". The request carries the stored login and password, a URL built from
 * the operation name, and the parameters the monitoring object supplies.
 */
package fr.britetor.peugeot.common.monitoring;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.common.collection.MonitoringCollection;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

public class WS_ActivateMonitoring {
	private CallBack callBack = null; 
	private MonitoringCollection monitoring;

	
	/**
	 * The request starts at construction; the callback fires later on the main thread.
	 */
	public WS_ActivateMonitoring(CallBack p_cb, MonitoringCollection p_monitoring) {
		callBack = p_cb;
		monitoring = p_monitoring;
		new ActivateMonitoring().execute("activateMonitoring");
	}
	
	private class ActivateMonitoring extends AsyncTask<String, Void, Boolean>{
		 @Override
         protected Boolean doInBackground(String... p_params) {
			 Boolean b;
			 try{
	            HashMap<String, String>	l_Credential = new HashMap<String, String>(2);
	            
	            l_Credential.put("Login",OuetelleActivity.m_settings.getString("login", ""));
	            l_Credential.put("Password",OuetelleActivity.m_settings.getString("password", ""));
	            
	            HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,OuetelleActivity.m_settings);
	            
	            WebService l_soap = OuetelleActivity.webService;
	            LinkedHashMap<String, Object> l_params = monitoring.getActivationInformation();
	            SoapObject result = l_soap.getWithProperty(l_Url,l_params,l_Credential);
	            
				// Any non-null reply counts as success; its content is not read. Any exception
				// counts as failure.
				if(result!= null){
					b = true;
				}else
					b = false;
            }catch(Exception e){
				b = false;
            }
            
            return b;
         }

         /**
          * On success the same monitoring object is passed back and on failure null, so the
          * receiver tells them apart by null.
          */
         protected void onPostExecute(Boolean p_result) {
        	 if(p_result)
				callBack.resultCallback("activateMonitoring", monitoring);
        	 else
        		 callBack.resultCallback("activateMonitoring", null);
         }
	}
}
