/*
 * Base asynchronous web-service task: a subclass sets methodName before the task runs. The
 * background step builds the credentials from the stored login and password and the URL for that
 * method, sends the request through the shared WebService, and keeps the first property of the
 * answer.
 */
package fr.britetor.peugeot.common;

import android.os.AsyncTask;

import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class WS<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{	
    protected String methodName = null;
    
    @Override
	protected Result doInBackground(Params... params) {
		// sends methodName's request; its answer is not handed on
		doInBackground();
		return null;
	}

    protected SoapObject doInBackground()
    {
        // Stays null when anything in the request throws, such as an absent WebService or
        // configuration, and the exception is only printed.
        SoapObject object = null;

        try
        {
            HashMap<String, String> l_Credential = getCredential();
            HashMap<String, String> l_Url = WebService.formatURL(methodName, OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);

            SoapObject l_res = OuetelleActivity.webService.get(l_Url, l_Credential);

            object = l_res.getProperty(0) != null ? (SoapObject) l_res.getProperty(0) : null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return object;
    }

    protected HashMap<String, String> getCredential()
    {
        HashMap<String, String> l_Credential = new HashMap<String, String>(2);
        // Empty strings are sent when no login or password is stored.
        l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
        l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));

        return l_Credential;
    }

}
