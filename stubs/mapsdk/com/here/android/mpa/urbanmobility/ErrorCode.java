// Plain stand-in for the map SDK, written for this project: the error codes of a transit request or route.
package com.here.android.mpa.urbanmobility;

public enum ErrorCode {
    NONE,
    UNKNOWN,
    OPERATION_NOT_ALLOWED,
    INVALID_RESPONSE,
    INVALID_CREDENTIALS,
    INVALID_PARAMETERS,
    NOT_FOUND,
    START_DESTINATION_TOO_CLOSE,
    NO_COVERAGE,
    NO_STATION_NEARBY,
    ROUTING_NOT_POSSIBLE,
    UNAVAILABLE_API,
    INVALID_PERIOD,
    CANCELLED,
    OUT_OF_MEMORY,
    SERVICE_UNAVAILABLE,
    NETWORK_COMMUNICATION,
    INVALID_OPERATION,
    VIOLATES_OPTIONS,
    INSUFFICIENT_MAP_DATA
}
