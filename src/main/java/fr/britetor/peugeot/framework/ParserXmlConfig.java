package fr.britetor.peugeot.framework;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParserXmlConfig {

    public ConfOuetelle m_params;

    public ParserXmlConfig(XmlPullParser p_xpp) throws XmlPullParserException, IOException {
        int eventType = p_xpp.getEventType();
        ConfOuetelle currentProduct = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = p_xpp.getName();
                    if (name.equals("ouetelle")) {
                        currentProduct = new ConfOuetelle();
                    } else if (currentProduct != null) {
                        if (name.equals("monitoring")) {
                            currentProduct.m_monitoring = p_xpp.nextText();
                        } else if (name.equals("logo")) {
                            currentProduct.m_logo = p_xpp.nextText();
                        } else if (name.equals("theme")) {
                            currentProduct.m_theme = p_xpp.nextText();
                        } else if (name.equals("map")) {
                            currentProduct.m_map = p_xpp.nextText();
                        } else if (name.equals("ws")) {
                            currentProduct.m_ws_protocol = p_xpp.getAttributeValue(null, "protocol");
                            currentProduct.m_ws_domain = p_xpp.getAttributeValue(null, "domain");
                            currentProduct.m_ws_file = p_xpp.getAttributeValue(null, "file");
                            currentProduct.m_ws_wsdl_file = p_xpp.getAttributeValue(null, "wsdl_file");
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (p_xpp.getName().equalsIgnoreCase("ouetelle")) {
                        if (currentProduct != null) {
                            m_params = currentProduct;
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
