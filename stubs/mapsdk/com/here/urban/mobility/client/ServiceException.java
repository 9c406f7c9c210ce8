// Plain stand-in for the map SDK, written for this project: an error answer the client cannot read.
package com.here.urban.mobility.client;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
