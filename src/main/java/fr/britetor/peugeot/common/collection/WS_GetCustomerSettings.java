/*
 * Fetches the customer settings from the SOAP web service on a background thread and hands them to
 * a callback. Creating the object starts the task at once. doInBackground builds the credentials
 * and request URL from static state in OuetelleActivity and calls the service. onPostExecute then
 * runs on the UI thread and passes the callback the first property of the response, or null on any
 * failure.
 */
package fr.britetor.peugeot.common.collection;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * Callback to send back the getCustomerSettings collection
 */
public class WS_GetCustomerSettings
{
    private CallBack callBack = null;

    /**
     * The callback is stored before the task starts, because onPostExecute reads it when the task
     * finishes.
     */
    public WS_GetCustomerSettings(CallBack p_cb)
    {
        //Call the getCustomerSettings WS
        callBack = p_cb;
        new GetCustomerSettings().execute("getCustomerSettings");
    }

    protected class GetCustomerSettings extends AsyncTask<String, Void, SoapObject>
    {
        @Override
        protected SoapObject doInBackground(String ... p_params)
        {
            try
            {
                HashMap<String,String> l_Credential = new HashMap<String,String>(2);
                l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
                l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
                
                HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(),
                        OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
                SoapObject l_res = null;
                l_res = OuetelleActivity.webService.get(l_Url,l_Credential);
                // A missing response or a first property that is not a SoapObject ends as null,
                // either here or through the catch below.
                return  (l_res.getProperty(0) != null ? (SoapObject) l_res.getProperty(0) : null);
            }
            catch(Exception e)
            {
                // Every exception lands here. The two checks only log which shared static was
                // unset, and then null goes to the callback.
                if(OuetelleActivity.webService == null)
                    Log.e("tag", "webservice");
                if(OuetelleActivity.CONFIGURATION_OUETELLE == null)
                    Log.e("tag", "conf");
                return null;
            }
        }

        @Override
        protected void onPostExecute(SoapObject p_result)
        {
            callBack.resultCallback("getCustomerSettings", p_result);
        }
    }
}
