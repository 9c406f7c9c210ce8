/*
 * Reads the app's XML configuration into a ConfOuetelle during construction. The loop walks events
 * from the parser's current position to END_DOCUMENT: an ouetelle start tag opens a fresh object,
 * child elements fill its fields, and the matching end tag publishes it to m_params, which get()
 * returns.
 */
package fr.britetor.peugeot.framework;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParserXmlConfig {

    public ConfOuetelle m_params;

    public ParserXmlConfig(XmlPullParser p_xpp) throws XmlPullParserException, IOException {
        int eventType = p_xpp.getEventType();
        ConfOuetelle currentConf = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = p_xpp.getName();
                    // Child tags met before any ouetelle tag are ignored, because currentConf is
                    // still null.
                    if (name.equals("ouetelle")) {
                        currentConf = new ConfOuetelle();
                    } else if (currentConf != null) {
                        if (name.equals("monitoring")) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so the next() at the bottom of the loop moves past it.
                            currentConf.m_monitoring = p_xpp.nextText();
                        } else if (name.equals("logo")) {
                            currentConf.m_logo = p_xpp.nextText();
                        } else if (name.equals("theme")) {
                            currentConf.m_theme = p_xpp.nextText();
                        } else if (name.equals("map")) {
                            currentConf.m_map = p_xpp.nextText();
                        } else if (name.equals("ws")) {
                            // ws holds its values as attributes; an absent attribute yields null.
                            currentConf.m_ws_protocol = p_xpp.getAttributeValue(null, "protocol");
                            currentConf.m_ws_domain = p_xpp.getAttributeValue(null, "domain");
                            currentConf.m_ws_file = p_xpp.getAttributeValue(null, "file");
                            currentConf.m_ws_wsdl_file = p_xpp.getAttributeValue(null, "wsdl_file");
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Matched case-insensitively, unlike the opening tag; with several ouetelle
                    // blocks the last one closed wins, and with none m_params stays null.
                    if (p_xpp.getName().equalsIgnoreCase("ouetelle")) {
                        if (currentConf != null) {
                            m_params = currentConf;
                        }
                    }
                    break;
                default:
                    break;
            }
            eventType = p_xpp.next();
        }

    }


    public ConfOuetelle get() {
        return m_params;
    }

}
