package fr.britetor.peugeot.common.localization;

import android.os.AsyncTask;
import android.util.Log;

import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.WebService;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * Add a zone in the base
 *
 */
public class WS_AddZone {
	/**
	 * Runs the addZone call as soon as it is built; the result reaches callBack as a Boolean.
	 */
	private CallBack callBack = null;
	private double latitude;
	private double longitude;
	private String name = null;
	private final int default_radius = 200;
	/**
	 * A radius of 0 means none was given, and the default of 200 is sent instead.
	 */
	private int radius = 0;
	
	/**
	 * Add a zone in the base
	 * @param p_cb CallBack
	 * @param lat Latitude In degree
	 * @param lon Longitude In degree
	 * @param nameZone Name of the zone
	 */
	public WS_AddZone(CallBack p_cb, double lat, double lon, String nameZone) {
		callBack = p_cb;
		latitude = lat;
		longitude = lon;
		name = nameZone;
		new AddZone().execute("addZone");
	}
	
	/**
	 * Add a zone in the base
	 * @param p_cb CallBack
	 * @param lat Latitude In degree
	 * @param lon Longitude In degree
	 * @param nameZone Name of the zone
	 * @param rad Radius of the zone
	 */
	public WS_AddZone(CallBack p_cb, double lat, double lon, String nameZone, int rad) {
		callBack = p_cb;
		latitude = lat;
		longitude = lon;
		name = nameZone;
		radius = rad;
		new AddZone().execute("addZone");
	}
	
	/**
	 * Class contained in a WebService Call for add a zone of the user
	 */
	protected class AddZone extends AsyncTask<String, Void, Boolean>{
		@Override
		protected Boolean doInBackground(String... p_params) {
			try {
				HashMap<String, String>	l_Credential = new HashMap<String, String>(2);
				
				l_Credential.put("Login",OuetelleActivity.m_settings.getString("login", ""));
				l_Credential.put("Password",OuetelleActivity.m_settings.getString("password", ""));
				
				HashMap<String, String> l_Url = WebService.formatURL(p_params[0].toString(), OuetelleActivity.CONFIGURATION_OUETELLE, OuetelleActivity.m_settings);
				
				WebService l_soap = OuetelleActivity.webService;
				// LinkedHashMap keeps the parameters in the order they are put below.
				LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>();
				l_params.put("p_Latitude", Double.valueOf(latitude).toString());
				l_params.put("p_Longitude", Double.valueOf(longitude).toString());
				// Only an exact 0 falls back to the default; any other value, negative ones
				// included, is sent as given.
				if(radius == 0)
					l_params.put("p_Radius",default_radius);
				else
					l_params.put("p_Radius",radius);
				l_params.put("p_Designation", name);
				l_params.put("p_Description", "");
				SoapObject l_res = l_soap.getWithProperty(l_Url, l_params, l_Credential);
				// Success only when the first returned property reads exactly "true"; any other
				// text gives false.
				if(l_res.getProperty(0).toString().equals("true"))
					return true;
				else
					return false;
				
			} catch (Exception e) {
				// Any failure, including a null answer, ends as false rather than an exception;
				// only messages that exist are logged.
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
			callBack.resultCallback("addZone", p_result);
		}
	}
}
