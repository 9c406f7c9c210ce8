// Stand-in for kobjects' Base64 (as shipped with ksoap2), written for this project: only what the app calls.
package org.kobjects.base64;

public class Base64 {

    /** The data in standard Base64, without line breaks. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
