/*
 * Requests the target collection from the SOAP web service off the UI thread and hands it to a
 * callback. Constructing the object stores the callback and starts an AsyncTask. Its
 * doInBackground builds credentials from the stored login and password, formats the URL for
 * "getTargetCollection" and calls the service. onPostExecute then reports the first property of
 * the response, or null.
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
 * Callback to send back the getTargetCollection collection
 */
public class WS_GetTargetCollection
{
    private CallBack callBack = null;

    public WS_GetTargetCollection(CallBack p_cb)
    {   // Call the getTargetCollection WS
        callBack = p_cb;
        new GetTargetCollection().execute("getTargetCollection");
    }

    protected class GetTargetCollection extends AsyncTask<String, Void, SoapObject>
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
                // The cast expects the first property to be a SoapObject. A null response or a
                // property of any other type raises an exception that the catch below turns into
                // null.
                return (l_res.getProperty(0) != null ? (SoapObject) l_res.getProperty(0) : null);
            }
            catch (Exception e)
            {

                // These checks only log which shared static was missing. The result is null in
                // every exception case.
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
            callBack.resultCallback("getTargetCollection", p_result);
        }
    }
}
