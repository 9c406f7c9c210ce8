// Stand-in for ksoap2's HeaderProperty, written for this project: only what the app and the stand-in transport use.
package org.ksoap2;

/** One HTTP request header to send with a SOAP call. */
public class HeaderProperty {

    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
