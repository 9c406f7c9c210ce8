// Stand-in for ksoap2's SoapFault, written for this project: only what the app reads.
package org.ksoap2;

/** A SOAP 1.1 fault found in an answer's body. */
public class SoapFault {

    public String faultcode;
    public String faultstring;
}
