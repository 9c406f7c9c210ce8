// Stand-in for the fleet SOAP web service (OuetelleService) that the app calls, written for this project.
// HTTPS + SOAP 1.1 front end: reads the <method> element of the request body, checks Basic authentication
// and answers <methodResponse><methodResult>..</methodResult></methodResponse>; the methods live in FleetData.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class FleetServer
{
    static final String PATH = "/fleetmanagement/OuetelleService.svc";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Arguments: --port N --data data.xml --keystore server.p12 --storepass changeit */
    public static void main(String[] args) throws Exception
    {
        Map<String, String> opt = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2)
            opt.put(args[i], args[i + 1]);
        int port = Integer.parseInt(opt.getOrDefault("--port", "443"));
        FleetData data = new FleetData(new File(opt.getOrDefault("--data", "data.xml")));
        char[] pass = opt.getOrDefault("--storepass", "changeit").toCharArray();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(opt.getOrDefault("--keystore", "server.p12")))
        {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH, exchange -> handle(exchange, data));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("fleet server stand-in listening on https://localhost:" + port + PATH);
    }

    static void handle(HttpExchange ex, FleetData data) throws IOException
    {
        try
        {
            if (!"POST".equals(ex.getRequestMethod()) || !PATH.equals(ex.getRequestURI().getPath()))
            {
                send(ex, !"POST".equals(ex.getRequestMethod()) ? 405 : 404, null);
                return;
            }
            Element method;
            try (InputStream in = ex.getRequestBody())
            {
                method = bodyElement(in);
            }
            catch (Exception e)
            {
                send(ex, 500, fault("soap:Client", "Malformed SOAP request: " + e.getMessage()));
                return;
            }
            String name = method.getLocalName();
            String ns = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
            String[] cred = credentials(ex.getRequestHeaders().getFirst("Authorization"));
            String result;
            try
            {
                synchronized (data)
                {
                    if ("login".equals(name))
                        result = FleetData.esc(data.login(cred));
                    else
                    {
                        Element account = data.account(cred);
                        if (account == null)
                        {
                            log(name, cred, 403);
                            send(ex, 403, null);
                            return;
                        }
                        result = data.call(account, name, params(method));
                    }
                }
            }
            catch (FleetData.Fault f)
            {
                log(name, cred, 500);
                send(ex, 500, fault("soap:Server", f.getMessage()));
                return;
            }
            log(name, cred, 200);
            send(ex, 200, envelope("<" + name + "Response xmlns=\"" + FleetData.esc(ns) + "\"><" + name + "Result>"
                    + result + "</" + name + "Result></" + name + "Response>"));
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
            send(ex, 500, fault("soap:Server", "Internal error: " + e));
        }
    }

    /** The first element child of the envelope's Body: the called method. */
    static Element bodyElement(InputStream in) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(in);
        for (Element body : FleetData.children(doc.getDocumentElement(), null))
            if ("Body".equals(body.getLocalName()))
                for (Element method : FleetData.children(body, null))
                    return method;
        throw new IllegalArgumentException("no method element in the SOAP Body");
    }

    /** The method's parameters by local name; nil or missing text gives "". */
    static Map<String, String> params(Element method)
    {
        Map<String, String> p = new LinkedHashMap<>();
        for (Element e : FleetData.children(method, null))
        {
            boolean nil = false;
            for (int i = 0; i < e.getAttributes().getLength(); i++)
                nil |= "nil".equals(e.getAttributes().item(i).getLocalName()) && "true".equals(e.getAttributes().item(i).getNodeValue());
            p.put(e.getLocalName(), nil ? "" : e.getTextContent().trim());
        }
        return p;
    }

    /** {login, password} from a Basic Authorization header, or null. */
    static String[] credentials(String header)
    {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6))
            return null;
        try
        {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            return colon < 0 ? null : new String[] {pair.substring(0, colon), pair.substring(colon + 1)};
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    static String envelope(String body)
    {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:i=\"" + XSI + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static String fault(String code, String text)
    {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + FleetData.esc(text)
                + "</faultstring></soap:Fault>");
    }

    static void send(HttpExchange ex, int status, String xml) throws IOException
    {
        byte[] bytes = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        if (xml != null)
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(bytes);
        }
    }

    static void log(String method, String[] cred, int status)
    {
        System.out.println(java.time.LocalDateTime.now().withNano(0) + " " + method + " "
                + (cred == null ? "-" : cred[0]) + " " + status);
    }
}
