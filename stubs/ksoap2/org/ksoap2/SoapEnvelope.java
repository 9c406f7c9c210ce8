// Stand-in for ksoap2's SoapEnvelope, written for this project: only what the app and the stand-in use.
package org.ksoap2;

/** The SOAP version and namespaces of a call, and the answer's body once read. */
public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final int VER12 = 120;

    /** The answer: a {@link SoapFault}, or the body's element read as a SoapObject. */
    public Object bodyIn;

    protected int version;
    protected String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    protected String xsd = "http://www.w3.org/2001/XMLSchema";
    /** Envelopes are written and read as SOAP 1.1 whatever the version (the app uses VER11). */
    protected String env = "http://schemas.xmlsoap.org/soap/envelope/";

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
