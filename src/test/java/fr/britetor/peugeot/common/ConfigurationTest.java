/*
 * Clears the static web service and configuration kept on OuetelleActivity and builds
 * LoginActivity so it loads them again. It then checks the theme, and the URL, domain and SOAP
 * action that WebService.formatURL derives from that configuration for the login method.
 */
package fr.britetor.peugeot.common;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.britetor.peugeot.LoginActivity;
import fr.britetor.peugeot.framework.ConfOuetelle;
import fr.britetor.peugeot.framework.WebService;

/** The launcher reads the shipped conf_ouetelle.xml, which points the service at this machine. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest
{
    @Test
    public void launcherReadsConfigurationAsset()
    {
        // Both statics are reset first, so values set earlier in the same process cannot satisfy
        // the assertions in place of what this launch loads.
        OuetelleActivity.webService = null;
        OuetelleActivity.CONFIGURATION_OUETELLE = null;
        Robolectric.buildActivity(LoginActivity.class).setup();

        ConfOuetelle conf = OuetelleActivity.CONFIGURATION_OUETELLE;
        assertEquals("fleet", conf.m_theme);
        HashMap<String, String> url = WebService.formatURL("login", conf, OuetelleActivity.m_settings);
        assertEquals("https://localhost/fleetmanagement/OuetelleService.svc", url.get("URL"));
        assertEquals("localhost", url.get("DOMAIN"));
        // The SOAP action is the service path with the method name, login, at the end.
        assertEquals("https://localhost/fleetmanagement/ouetelle/OuetelleService/login", url.get("SOAP_ACTION"));
    }
}
