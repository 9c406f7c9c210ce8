/*
 * Plain stand-in for the map SDK's circle, written for this project (the SDK is not available;
 * nothing is drawn). It holds its centre, radius in metres and fill colour.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

public class MapCircle extends MapObject
{
    private final double radius;
    private final GeoCoordinate center;
    private int fillColor = 0;

    public MapCircle(final double radius, final GeoCoordinate center)
    {
        this.radius = radius;
        this.center = center;
    }

    public double getRadius() { return radius; }

    public GeoCoordinate getCenter() { return center; }

    public void setFillColor(final int color) { this.fillColor = color; }
}
