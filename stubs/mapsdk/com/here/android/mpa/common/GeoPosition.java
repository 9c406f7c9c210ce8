/*
 * Plain stand-in for the map SDK's device position, written for this project (the SDK is not
 * available). It holds the coordinate of an Android location fix.
 */
package com.here.android.mpa.common;

import android.location.Location;

public class GeoPosition
{
    private final GeoCoordinate coordinate;

    GeoPosition(final Location location)
    {
        this.coordinate = new GeoCoordinate(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    public GeoCoordinate getCoordinate() { return coordinate; }
}
