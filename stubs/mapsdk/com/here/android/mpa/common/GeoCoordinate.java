/*
 * Plain stand-in for the map SDK's geographic coordinate, written for this project (the SDK is
 * not available). It holds a latitude, a longitude and an altitude in degrees and metres.
 */
package com.here.android.mpa.common;

public class GeoCoordinate
{
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoCoordinate(final double latitude, final double longitude)
    {
        this(latitude, longitude, 0.0);
    }

    public GeoCoordinate(final double latitude, final double longitude, final double altitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
