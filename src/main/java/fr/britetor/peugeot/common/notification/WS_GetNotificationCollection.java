/*
 * Fetches the current user's notification collection through the SOAP web service on a background
 * thread and hands the result to a CallBack on the UI thread. Creating the object is enough: the
 * constructor starts the task with the web method name, which doInBackground turns into the
 * request address. The credentials come from the saved settings, as empty strings when none are
 * stored.
 */
package fr.britetor.peugeot.common.notification;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class WS_GetNotificationCollection
{
    /**
     * Kept for onPostExecute, which runs on the UI thread after doInBackground finishes.
     */
    private CallBack callBack = null;
    
    public WS_GetNotificationCollection(CallBack p_cb)
    {
        this.callBack = p_cb;
        new GetNotificationCollection().execute("getNotificationCollection");
    }
    
    protected class GetNotificationCollection
        extends
            AsyncTask<String, Void, SoapObject>
    {
        @Override
        protected SoapObject doInBackground(String... p_method)
        {
            try
            {
                HashMap<String, String> l_Credential = new HashMap<String, String>(2);
                l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
                l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
                HashMap<String, String> l_Url = WebService.formatURL(
                    p_method[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,
                    OuetelleActivity.m_settings);
                SoapObject l_res = OuetelleActivity.webService.get(l_Url,
                    l_Credential);
                // Only the inner "getNotificationCollectionResult" object is passed on.
                // Notification.resultCallback reads each of its properties as one notification.
                // An answer without properties or whose result is no object gives null.
                if (l_res != null && l_res.getPropertyCount() > 0
                    && l_res.getProperty("getNotificationCollectionResult") instanceof SoapObject)
                {
                    return (SoapObject) l_res.getProperty("getNotificationCollectionResult");
                }
            }
            catch (IOException e)
            {
                // Network and parse errors are only printed, and the task then returns null, the
                // same as for an empty answer.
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
            // Called on every outcome, with null for errors and empty answers, so the callback
            // must test for null, as Notification.resultCallback does.
            callBack.resultCallback("getNotificationCollection", p_result);
        }
    }
}
