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

    public double getAltitude() { return altitude; }

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof GeoCoordinate)) { return false; }
        final GeoCoordinate that = (GeoCoordinate) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0
                && Double.compare(altitude, that.altitude) == 0;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(latitude, longitude, altitude);
    }
}
