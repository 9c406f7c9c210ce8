/*
 * Prepares the shared state the web-service layer reads: the parsed configuration, the WebService
 * instance and the preferences. All three are held in static fields so other activities and WS
 * tasks reach them. onCreate seeds missing preference keys and loads the configuration from assets
 * and builds the WebService only when none exists yet. It then writes the current web-service
 * values back into the preferences.
 */
package fr.britetor.peugeot.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import fr.britetor.peugeot.framework.ConfOuetelle;
import fr.britetor.peugeot.framework.ParserXmlConfig;
import fr.britetor.peugeot.framework.WebService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OuetelleActivity extends Activity
{
    /**
     * Same file name as OuetelleFragment.PREFS_NAME and the one Main reads credentials from.
     */
    public static final String PREFS_NAME = "CONF_OUETELLE";

    public static ConfOuetelle CONFIGURATION_OUETELLE = null;
    public static WebService webService = null;
    public static SharedPreferences m_settings = null;
    /**
     * Holds the four URL parts PROTOCOL, DOMAIN, WSDL and FILE, read from the preferences in
     * initSharedPreference.
     */
    public HashMap<String, String> m_url = new HashMap<String, String>(8);

    public OuetelleActivity(ConfOuetelle p_ConfOuetelle)
    {
        super();
        CONFIGURATION_OUETELLE = p_ConfOuetelle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before initConfiguration, so its defaults come from CONFIGURATION_OUETELLE as it
        // stands then, which must not be null here.
        initSharedPreference();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// force portrait-mode
        // The configuration is only re-read from assets when no WebService exists yet, so later
        // activities reuse the static values.
        if (webService == null)
        {
            initConfiguration();
        }

        if (webService == null)
        {
            webService = new WebService(getApplicationContext());
        }

        SharedPreferences.Editor l_editor = m_settings.edit();
        // These writes overwrite the stored values on each onCreate, after m_url was already
        // filled from the older stored values.
        l_editor.putString("WEBSERVICE_DOMAIN", CONFIGURATION_OUETELLE.m_ws_domain);
        l_editor.putString("WEBSERVICE_FILE", CONFIGURATION_OUETELLE.m_ws_file);
        l_editor.putString("WEBSERVICE_PROTOCOL", CONFIGURATION_OUETELLE.m_ws_protocol);
        l_editor.putString("WEBSERVICE_WSDL_FILE", CONFIGURATION_OUETELLE.m_ws_wsdl_file);
        l_editor.commit();

    }

    protected void initConfiguration()
    {
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // Reads conf_ouetelle.xml from assets, with namespace processing turned off below.
            InputStream l_in = getAssets().open("conf_ouetelle.xml");

            parser.setInput(l_in, null);

            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            ParserXmlConfig l_conf = new ParserXmlConfig(parser);
            CONFIGURATION_OUETELLE = l_conf.get();

        }
        catch (IOException e)
        {
            // On an I/O or parse error the trace is printed and CONFIGURATION_OUETELLE keeps its
            // previous value.
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Permet de vérifier que les informations d'initialisation sont bien
     * présentes
     */
    private void initSharedPreference()
    {
        m_settings = getSharedPreferences(OuetelleActivity.PREFS_NAME, MODE_PRIVATE);

        // Each key is seeded only when absent, so values already stored take precedence over the
        // configuration.
        if (!m_settings.contains("TAG"))
        {
            m_settings.edit().putString("TAG", "Ouetelle").commit();
        }

        if (!m_settings.contains("WEBSERVICE_PROTOCOL"))
        {
            m_settings.edit().putString("WEBSERVICE_PROTOCOL", CONFIGURATION_OUETELLE.m_ws_protocol).commit();
        }

        if (!m_settings.contains("WEBSERVICE_DOMAIN"))
        {
            m_settings.edit().putString("WEBSERVICE_DOMAIN", CONFIGURATION_OUETELLE.m_ws_domain).commit();
        }

        if (!m_settings.contains("WEBSERVICE_WSDL_FILE"))
        {
            m_settings.edit().putString("WEBSERVICE_WSDL_FILE", CONFIGURATION_OUETELLE.m_ws_wsdl_file).commit();
        }

        if (!m_settings.contains("WEBSERVICE_FILE"))
        {
            m_settings.edit().putString("WEBSERVICE_FILE", CONFIGURATION_OUETELLE.m_ws_file).commit();
        }

        // The configuration values act only as fallbacks; after the seeding above, the stored
        // values are returned.
        m_url.put("PROTOCOL", m_settings.getString("WEBSERVICE_PROTOCOL", CONFIGURATION_OUETELLE.m_ws_protocol));
        m_url.put("DOMAIN", m_settings.getString("WEBSERVICE_DOMAIN", CONFIGURATION_OUETELLE.m_ws_domain));
        m_url.put("WSDL", m_settings.getString("WEBSERVICE_WSDL_FILE", CONFIGURATION_OUETELLE.m_ws_wsdl_file));
        m_url.put("FILE", m_settings.getString("WEBSERVICE_FILE", CONFIGURATION_OUETELLE.m_ws_file));
    }

}
