// Stand-in for ksoap2's SoapSerializationEnvelope, written for this project: only what the app and the stand-in use.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** Writes a SoapObject request as a SOAP envelope and reads the answer's body back into SoapObjects. */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Child elements in the method's namespace, the method element as its default namespace (as .NET expects). */
    public boolean dotNet;
    /** No xsi:type on the values. */
    public boolean implicitTypes;
    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.startDocument("UTF-8", null);
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writer.setPrefix(dotNet ? "" : "n0", bodyOut.namespace);
        writer.startTag(bodyOut.namespace, bodyOut.name);
        writeObjectBody(writer, bodyOut);
        writer.endTag(bodyOut.namespace, bodyOut.name);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.endDocument();
    }

    private void writeObjectBody(XmlSerializer writer, SoapObject obj) throws IOException {
        String namespace = dotNet ? obj.namespace : "";
        for (PropertyInfo property : obj.properties) {
            writer.startTag(namespace, property.name);
            writeProperty(writer, property.value, property);
            writer.endTag(namespace, property.name);
        }
    }

    /** Writes the attributes and content of a property's element, whose start tag is already written. */
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj == null) {
            writer.attribute(xsi, "nil", "true");
        } else if (obj instanceof SoapObject) {
            writeObjectBody(writer, (SoapObject) obj);
        } else {
            if (!implicitTypes && type.type instanceof Class) {
                Class<?> c = (Class<?>) type.type;
                writer.attribute(xsi, "type", "d:" + (c == Integer.class ? "int" : c.getSimpleName().toLowerCase(Locale.ROOT)));
            }
            writer.text(obj.toString());
        }
    }

    /** Reads an answer envelope: bodyIn becomes a SoapFault, or the body's element (a SoapObject, if it is not text). */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        parser.nextTag();
        if (env.equals(parser.getNamespace()) && "Header".equals(parser.getName())) {
            readValue(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, null);
        boolean fault = env.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
        Object body = readValue(parser);
        if (fault) {
            SoapFault soapFault = new SoapFault();
            if (body instanceof SoapObject) {
                soapFault.faultcode = ((SoapObject) body).getPropertySafelyAsString("faultcode");
                soapFault.faultstring = ((SoapObject) body).getPropertySafelyAsString("faultstring");
            }
            body = soapFault;
        }
        bodyIn = body;
    }

    /**
     * Reads the element the parser is on, up to its end tag: null if xsi:nil, a SoapObject of its child elements
     * if it has some or is empty, else its text.
     */
    private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
        boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil"));
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                PropertyInfo property = new PropertyInfo();
                property.setName(parser.getName());
                property.setValue(readValue(parser));
                obj.addProperty(property);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (nil) {
            return null;
        }
        return hasChildren || text.length() == 0 ? obj : text.toString();
    }
}
