package fr.britetor.peugeot.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.KeepAliveHttpsTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Communication avec un webservice tout en supportant le protocole SSL
 */
public class WebService {

    private static TrustManager[] trustManagers;
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    private Context m_context;
    static String INTENT_WEBSERVICE_UNREACHABLE = "fr.britetor.base.webserviceunreachable";
    private LinkedHashMap<String, Object> m_param = new LinkedHashMap<String, Object>();
    private boolean errorInProcess = false;
    public Exception lastError = null;

    /**
     * Constructeur
     *
     * @param p_context le contexte de l'application
     */
    public WebService(Context p_context) {
        this.m_context = p_context;
    }

    /**
     * Permettre à l'applicationde communiquer via HTTPS avec la validation de certificat de la plateforme
     */
    public static void allowAllSSL() {
        HttpsURLConnection.setDefaultHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);

        SSLContext context = null;

        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            Log.e("allowAllSSL", e.toString());
        } catch (KeyManagementException e) {
            Log.e("allowAllSSL", e.toString());
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    public static class _FakeX509TrustManager implements X509TrustManager {
        private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};

        /**
         * Ne renvoie aucune exception
         */
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
        }

        /**
         * Ne renvoie aucune exception
         */
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
        }

        public boolean isClientTrusted(X509Certificate[] chain) {
            return true;
        }

        public boolean isServerTrusted(X509Certificate[] chain) {
            return true;
        }

        public X509Certificate[] getAcceptedIssuers() {
            return _AcceptedIssuers;
        }


    }

    /**
     * Return if a error occurs in process
     *
     * @return true if a problem occurs
     */
    public boolean hasErrorInProcess() {
        boolean res = this.errorInProcess;
        this.errorInProcess = false;
        return res;
    }

    /*
         * Effectue l'appel au WebService sans ajout de parametre
         * @param p_UrlWs adresse du webService
         * @return SoapObject la reponse du webService
         *
         * @throws IOException erreur reseau
         * @throws XmlPullParserException erreur de format
         */
    public SoapObject get(HashMap<String, String> p_UrlWs, HashMap<String, String> p_Credential) throws IOException, XmlPullParserException {
        return this.getWithProperty(p_UrlWs, null, null, p_Credential);

    }

    /**
     * Effectue l'appel au WebService avec ajout de parametre
     *
     * @param p_UrlWs         adresse du webService
     * @param p_keyProperty   nom du parametre
     * @param p_valueProperty valeur du parametre
     * @return SoapObject la reponse du webService
     * @throws IOException            erreur reseau
     * @throws XmlPullParserException erreur de format
     */
    public SoapObject getWithProperty(HashMap<String, String> p_UrlWs, String p_keyProperty, String p_valueProperty, HashMap<String, String> p_Credential) throws IOException, XmlPullParserException {
        SoapObject l_soapObject = null;
        LinkedHashMap<String, Object> l_params = new LinkedHashMap<String, Object>(1);
        l_params.put(p_keyProperty, p_valueProperty);
        this.m_param = l_params;
        try {
            l_soapObject = this.callMethod(p_UrlWs, p_Credential);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return l_soapObject;

    }

    /**
     * Effectue l'appel au WebService avec ajout de plusieurs parametre
     *
     * @param p_UrlWs      adresse du webService
     * @param p_parameters objet qui représente les paramètres à transmettre au webservice
     * @return SoapObject la reponse du webService
     * @throws IOException            erreur reseau
     * @throws XmlPullParserException erreur de format
     */
    public SoapObject getWithProperty(HashMap<String, String> p_UrlWs, LinkedHashMap<String, Object> p_parameters, HashMap<String, String> p_Credential) throws IOException, XmlPullParserException {
        SoapObject l_soapObject = null;
        this.m_param = p_parameters;
        try {
            l_soapObject = this.callMethod(p_UrlWs, p_Credential);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return l_soapObject;
    }

    /**
     * Appel de la method en ajoutant les paramètres préalablement
     *
     * @param p_UrlWs adresse du webService
     * @return SoapObject la reponse du webService
     * @throws IOException            erreur reseau
     * @throws XmlPullParserException erreur de format
     */
    private SoapObject callMethod(HashMap<String, String> p_UrlWs, HashMap<String, String> p_Credential) throws IOException, XmlPullParserException {
        SoapObject l_response = null;
        String l_login = p_Credential.get("Login").toString();
        String l_password = p_Credential.get("Password").toString();
        SoapObject request = new SoapObject(p_UrlWs.get("NAMESPACE").toString(),p_UrlWs.get("METHOD_NAME").toString());
        System.out.println("CallWS --> " + p_UrlWs.get("METHOD_NAME").toString());
        if (!m_param.containsKey(null)) {
            for (Iterator iter = m_param.keySet().iterator(); iter.hasNext(); ) {
                Object l_key = iter.next();
                Object l_value = m_param.get(l_key);
                PropertyInfo pi = new PropertyInfo();
                pi.setName(l_key.toString());
                pi.type = PropertyInfo.STRING_CLASS;
                pi.setValue(l_value);
                // Valeur nulle ou vide : envoyée sans type
                if (l_value == null
                        || (l_value instanceof String && ((String) l_value)
                        .length() == 0)) {
                    pi.setType(null);
                } else {
                    pi.setType(l_value.getClass());
                }
                request.addProperty(pi);
            }
        }

        ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.implicitTypes = true;

        envelope.setOutputSoapObject(request);

        try {
            // Configuration des conenxion SSL
            this.allowAllSSL();
            KeepAliveHttpsTransportSE androidHttpTransport = new KeepAliveHttpsTransportSE(p_UrlWs.get("DOMAIN").toString(),443,p_UrlWs.get("FILE").toString(),30000);
            androidHttpTransport.debug = true;
            List<org.ksoap2.HeaderProperty> headerList = new ArrayList<org.ksoap2.HeaderProperty>();
            headerList.add(new org.ksoap2.HeaderProperty("Authorization", "Basic " + org.kobjects.base64.Base64.encode((l_login + ":" + l_password).getBytes())));
            headerList.add(new org.ksoap2.HeaderProperty("Connection", "close"));

            androidHttpTransport.call(p_UrlWs.get("SOAP_ACTION").toString(), envelope, headerList);
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault sf = (SoapFault) envelope.bodyIn;
                android.util.Log.e("Framwork", sf.faultcode + " : " + sf.faultstring);
                l_response = null;
            } else {
                l_response = (SoapObject) envelope.bodyIn;
            }

        } catch (Exception e) {
            this.errorInProcess = true;
            this.lastError = e;
            Intent l_authIntent = new Intent(INTENT_WEBSERVICE_UNREACHABLE);
            this.m_context.sendBroadcast(l_authIntent);
            e.printStackTrace();
        }
        return l_response;
    }

    /**
     * Format l'adresse d'accès au WebService en fonction
     * des parametres passés en argument de la classe
     *
     * @param p_methodName nom de la methode à appeler
     * @return HashMap<String, String> contenant l'url du webService
     */
    public final static HashMap<String, String> formatURL(String p_methodName, ConfOuetelle p_conf, SharedPreferences p_settings) {
        HashMap<String, String> l_Url = new HashMap<String, String>();

        String protocol = p_settings.getString("WEBSERVICE_PROTOCOL", p_conf.m_ws_protocol);
        String domain = p_settings.getString("WEBSERVICE_DOMAIN", p_conf.m_ws_domain);
        String wsdl = p_settings.getString("WEBSERVICE_WSDL_FILE", p_conf.m_ws_wsdl_file);

        l_Url.put("METHOD_NAME", p_methodName);
        l_Url.put("URL", protocol + "://" + domain + wsdl);
        l_Url.put("NAMESPACE", protocol + "://" + domain + "/fleetmanagement/ouetelle");
        l_Url.put("SOAP_ACTION", l_Url.get("NAMESPACE") + "/OuetelleService/" + l_Url.get("METHOD_NAME"));
        l_Url.put("DOMAIN", domain);
        l_Url.put("WSDL", wsdl);
        l_Url.put("FILE", wsdl);
        l_Url.put("PROTOCOL", protocol);
        return l_Url;

    }
    /**
     * Vérifie la connexion au réseau
     * @return
     */
    public final static boolean netCheckin(Context p_ctx) {
        try {

            ConnectivityManager cm = (ConnectivityManager) p_ctx
                    .getSystemService(p_ctx.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if (ni != null && ni.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception err) {
            return false;
        }
    }



}
