/*
 * Fetches the latest target history collection from the SOAP web service on a background thread
 * and returns it through a callback. The constructor stores the callback and starts the task
 * immediately. doInBackground sends the stored login and password, read with empty-string
 * defaults, to the URL built by WebService.formatURL. onPostExecute then runs on the UI thread
 * with the first property of the response, or null when there is none or the call failed.
 */
package fr.britetor.peugeot.common.collection;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Callback to send back the getLastTargetHistory collection
 */
public class WS_GetLastTargetHistoryCollection
{
    private CallBack callBack = null;

    /**
     * Constructor
     * @param p_cb   Callback
     */
    public WS_GetLastTargetHistoryCollection(CallBack p_cb)
    {   callBack = p_cb;
        new GetLastTargetHistoryCollection().execute("getLastTargetHistoryCollection");
    }

    /**
     * Class used with asynctask to get data
     *
     */
    protected class GetLastTargetHistoryCollection extends AsyncTask<String, Void, SoapObject>
    {
        @Override
        protected SoapObject doInBackground(String... p_method)
        {
            // Only IOException and XmlPullParserException are caught here. Each is printed, and
            // the method then falls through to return null.
            try
            {
                HashMap<String,String> l_Credential = new HashMap<String,String>(2);
                l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
                l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
                HashMap<String, String> l_Url = WebService.formatURL(p_method[0].toString(),
                        OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
                SoapObject res = OuetelleActivity.webService.get(l_Url,l_Credential);
                // A null response, one without properties or a first property that is no object
                // falls through to the final return null.
                if(res!=null && res.getPropertyCount() > 0 && res.getProperty(0) instanceof SoapObject)
                    return (SoapObject) res.getProperty(0);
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

            return null;

        }


        @Override
        protected void onPostExecute(SoapObject p_result)
        {
            // Passes the call name together with the result, so the callback receives this label
            // alongside an object that may be null.
            callBack.resultCallback("getLastTargetHistoryCollection", p_result);
        }
    }
}
