// Plain stand-in for the map SDK, written for this project: a response that could not be parsed.
package com.nokia.maps;

public class DataParseException extends Exception {

    public DataParseException(String message) {
        super(message);
    }
}
