// Plain stand-in for the map SDK, written for this project: the kind of transit coverage.
package com.here.android.mpa.urbanmobility;

public enum CoverageType {
    REAL_TIME,
    SIMPLE_ROUTING,
    TIME_TABLE,
    UNKNOWN
}
