// Stand-in for ksoap2's KeepAliveHttpsTransportSE, written for this project: only what the app calls.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Posts SOAP 1.1 envelopes to https://host:port/file through HttpsURLConnection, so the connection takes
 * HttpsURLConnection's default socket factory and host name verifier.
 */
public class KeepAliveHttpsTransportSE {

    /** Set by the app; this stand-in keeps no request or answer dumps, as nothing reads them. */
    public boolean debug;
    private final String host;
    private final int port;
    private final String file;
    private final int timeout;

    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) {
        this.host = host;
        this.port = port;
        this.file = file.startsWith("/") ? file : "/" + file;
        this.timeout = timeout;
    }

    /**
     * Sends the envelope's request and reads the answer into envelope.bodyIn. An HTTP refusal that carries
     * no SOAP fault throws an IOException "HTTP request failed, HTTP status: <code>".
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer writer = factory.newSerializer();
        writer.setOutput(request, "UTF-8");
        envelope.write(writer);
        writer.flush();
        byte[] body = request.toByteArray();

        HttpsURLConnection connection = (HttpsURLConnection) new URL("https", host, port, file).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            if (headers != null) {
                for (HeaderProperty header : headers) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }

            int status = connection.getResponseCode();
            if (status / 100 == 2) {
                try (InputStream in = connection.getInputStream()) {
                    envelope.parse(parser(factory, in));
                }
                return;
            }
            try (InputStream in = connection.getErrorStream()) {
                if (in != null) {
                    envelope.parse(parser(factory, in));
                    if (envelope.bodyIn instanceof SoapFault) {
                        return;
                    }
                }
            } catch (XmlPullParserException | IOException notAnEnvelope) {
                // no SOAP answer in the refusal
            }
            envelope.bodyIn = null;
            throw new IOException("HTTP request failed, HTTP status: " + status);
        } finally {
            connection.disconnect();
        }
    }

    private static XmlPullParser parser(XmlPullParserFactory factory, InputStream in) throws XmlPullParserException {
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        return parser;
    }
}
