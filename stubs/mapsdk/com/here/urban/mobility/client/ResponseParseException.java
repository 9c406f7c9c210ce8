// Plain stand-in for the map SDK, written for this project: an answer that is not readable JSON of the expected shape.
package com.here.urban.mobility.client;

public class ResponseParseException extends Exception {

    public ResponseParseException(String message) {
        super(message);
    }
}
