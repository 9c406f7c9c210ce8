package fr.britetor.peugeot.common.history;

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

/**
 * Requests one vehicle's route points between two history ids, and constructing it starts the
 * request.
 */
public class WS_GetTargetHistoriesCollection
{
	// déclaration des variables non visible par les fonctions externes
	private CallBack callBack = null;
	private String idPSATarget = null;
	private String startIDTargetHistory = null;
	private String endIDTargetHistory = null;

	// constructeur
	public WS_GetTargetHistoriesCollection(CallBack p_cb, String idPSA, String start, String end)
	{
		callBack = p_cb;
		this.idPSATarget = idPSA;
		this.startIDTargetHistory = start;
		this.endIDTargetHistory = end;
		
		// This name picks the URL and is the key FragmentHistory matches, so the two must stay
		// equal.
		new GetTargetHistoriesCollection().execute("getTargetHistoriesCollection");
	}
	
	
	protected class GetTargetHistoriesCollection extends AsyncTask<String, Void, SoapObject>
	{
     	@Override
     	protected SoapObject doInBackground(String... p_params)
     	{
     		WebService l_soap;
        	HashMap<String, String> l_Credential;
        	HashMap<String, String> l_Url;
        	
			try 
			{
				l_Credential = new HashMap<String, String>(2);
				l_Credential.put("Login", OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password", OuetelleActivity.m_settings.getString("password", ""));
				
				l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
				
				l_soap = OuetelleActivity.webService;
				
				// LinkedHashMap keeps the parameters in insertion order.
				LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>();
				l_params.put("p_IDPSATarget", idPSATarget);
				l_params.put("p_StartIDTargetHistory", startIDTargetHistory);
				l_params.put("p_EndIDTargetHistory", endIDTargetHistory);
				
				SoapObject result = l_soap.getWithProperty(l_Url, l_params, l_Credential);
				// The route points sit in the first property of the response, and that inner
				// object is returned; an answer without it gives null.
				if ((result != null) && (result.getPropertyCount() > 0) && (result.getProperty(0) instanceof SoapObject))
					return (SoapObject)result.getProperty(0);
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
     		// Null on error, empty response or a first property that is no object, which the
     		// fragment shows as the privacy message.
     		return null;
     	}
     	
        @Override
        protected void onPostExecute(SoapObject p_result)
        {
        	// Called even with null, because the fragment stops its spinner only here.
        	WS_GetTargetHistoriesCollection.this.callBack.resultCallback("getTargetHistoriesCollection", p_result);
        }
    }
}
