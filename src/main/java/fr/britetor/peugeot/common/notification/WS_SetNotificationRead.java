/*
 * Marks one notification as read on the web service and tells a CallBack when the service confirms
 * it. The constructor stores the callback and the id, then starts the background task immediately
 * with the web method name, which selects the endpoint through WebService.formatURL.
 */
package fr.britetor.peugeot.common.notification;

import android.os.AsyncTask;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

public class WS_SetNotificationRead
{
    
    private CallBack callBack = null;
    
    private String m_IdNotif;
    
    public WS_SetNotificationRead(CallBack p_cb, String p_IdNotif)
    {
        this.callBack = p_cb;
        m_IdNotif = p_IdNotif;
        new SetNotificationRead().execute("setNotificationRead");
    }
    
    protected class SetNotificationRead
        extends
            AsyncTask<String, Void, Boolean>
    {
        
        @Override
        protected Boolean doInBackground(String... p_params)
        {
            try
            {
                HashMap<String, String> l_Credential = new HashMap<String, String>(2);
                l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
                l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
                HashMap<String, String> l_Url = WebService.formatURL(
                    p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE,
                    OuetelleActivity.m_settings);
                WebService l_soap = OuetelleActivity.webService;
                // The id is sent as the p_IDNotification property. Success means the answer's
                // first property reads exactly "true", so "True" or "1" count as failure.
                if ((l_soap.getWithProperty(l_Url, "p_IDNotification", m_IdNotif, l_Credential)
                    .getProperty(0).toString().equals("true")))
                {
                    return true;
                }
            }
            catch (Exception e)
            {
                // Any exception, including a missing answer, ends as false.
                return false;
            }
            return false;
        }
        
        @Override
        protected void onPostExecute(Boolean p_result)
        {
            // False results are dropped here, so the callback fires only on a confirmed change.
            if (p_result)
            {
                callBack.resultCallback("setNotificationRead", p_result);
            }
        }
    }
}
