// Plain stand-in for the map SDK, written for this project: the error codes of a failed HTTP request.
package com.here.android.mpa.search;

public enum ErrorCode {
    NETWORK_REQUIRED,
    NO_CONTENT,
    UNKNOWN,
    CANCELLED,
    CANCEL,
    OUT_OF_MEMORY,
    SERVICE_UNAVAILABLE,
    NOT_FOUND,
    SERVER_CONNECTION,
    NETWORK_COMMUNICATION,
    NETWORK_SERVER,
    HTTP,
    NETWORK_UNKNOWN,
    UNAUTHORIZED,
    INVALID_CREDENTIALS,
    FORBIDDEN,
    OPERATION_NOT_ALLOWED,
    NOT_ACCEPTABLE,
    INVALID_PARAMETER
}
