/*
 * Background task that sends a login and password to the "login" web service method through the
 * shared WebService and hands back the first property of the answer. It sends the string to the
 * callback under the reference "login". The constructor starts the task by itself. Any error
 * becomes the web service's last error message or "errorUnknown", which Auth.loginCallBack turns
 * into a user message.
 */
package fr.britetor.peugeot.common.authentication;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

public class WS_Login extends AsyncTask<String, Void, String>
{
    private CallBack    callBack = null;

    private String m_login;
    private String m_pwd;

    public WS_Login(CallBack p_cb, String p_login, String p_pwd)
    {
        callBack = p_cb;

        if ((p_login == null) || (p_pwd == null) || (p_login.length() == 0) || (p_pwd.length() == 0))
        {
            // Blank credentials skip the network and call onPostExecute directly, so the callback
            // runs synchronously before the constructor returns.
            onPostExecute(new String("NotAuthenticated"));
        }
        else
        {
            m_login = p_login;
            m_pwd = p_pwd;

            // "login" arrives as p_params[0] and names the method passed to WebService.formatURL.
            execute("login");
        }
    }

    @Override
    protected String doInBackground(String... p_params)
    {
        try
        {
            // Credentials travel as a separate argument to getWithProperty, apart from the body
            // parameters below.
            HashMap<String, String>  l_Credential = new HashMap<String, String>(2);

            l_Credential.put("Login", m_login);
            l_Credential.put("Password",m_pwd);

            HashMap<String, String > l_Url = WebService.formatURL(p_params[0], OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
            // LinkedHashMap keeps the parameters in insertion order.
            LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>();
            l_params.put("p_Application", "Ouetelle_Android");
            l_params.put("p_WebConfiguratioName", OuetelleActivity.CONFIGURATION_OUETELLE.m_theme);

            WebService l_soap = OuetelleActivity.webService;
            SoapObject l_resLogin = l_soap.getWithProperty(l_Url, l_params, l_Credential);

            // The error message text is returned as is; loginCallBack compares it with strings
            // such as "HTTP request failed, HTTP status: 503".
            if (l_soap.hasErrorInProcess() == true)
            {
                if (l_soap.lastError != null)
                {
                    return l_soap.lastError.getMessage();
                }

                return "errorUnknown";
            }

            // A missing or empty response gives "errorUnknown" instead of failing on
            // getProperty(0).
            if (l_resLogin == null || l_resLogin.getPropertyCount() == 0)
            {
                return "errorUnknown";
            }

            // Example: a response whose first property is "AuthenticationSuccess" returns exactly
            // that string.
            return l_resLogin.getProperty(0).toString();

        }
        catch (IOException e)
        {
            // Both exception types end at the final "errorUnknown" return.
            e.printStackTrace();
            Log.getStackTraceString(e);
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
            Log.getStackTraceString(e);
        }

        return "errorUnknown";
    }

    @Override
    protected void onPostExecute(String p_result)
    {
        // AsyncTask runs this on the UI thread after doInBackground, so the callback can update
        // views.
        callBack.resultCallback("login", p_result);
    }
}
