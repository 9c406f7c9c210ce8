// Plain stand-in for the map SDK, written for this project: the kind of transit coverage.
package com.here.transit.client.api.model;

public enum TransitCoverageType {
    REAL_TIME,
    SIMPLE_ROUTING,
    TIME_TABLE
}
