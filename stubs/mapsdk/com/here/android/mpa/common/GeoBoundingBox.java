/*
 * Plain stand-in for the map SDK's bounding box, written for this project (the SDK is not
 * available). A box is its top-left and bottom-right corners; a box given as a centre and a size
 * in metres is turned into corners on a spherical earth.
 */
package com.here.android.mpa.common;

public class GeoBoundingBox
{
    /** Metres in one degree of latitude on a sphere of radius 6371 km. */
    private static final double METRES_PER_DEGREE = 6371000.0 * Math.PI / 180.0;

    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    public GeoBoundingBox(final GeoCoordinate topLeft, final GeoCoordinate bottomRight)
    {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /** A box of width by height metres around center. */
    public GeoBoundingBox(final GeoCoordinate center, final float width, final float height)
    {
        final double halfLat = height / 2.0 / METRES_PER_DEGREE;
        final double halfLon = width / 2.0 / (METRES_PER_DEGREE * Math.cos(Math.toRadians(center.getLatitude())));
        this.topLeft = new GeoCoordinate(center.getLatitude() + halfLat, center.getLongitude() - halfLon);
        this.bottomRight = new GeoCoordinate(center.getLatitude() - halfLat, center.getLongitude() + halfLon);
    }

    public GeoCoordinate getTopLeft() { return topLeft; }

    public GeoCoordinate getBottomRight() { return bottomRight; }

    public GeoCoordinate getCenter()
    {
        return new GeoCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2,
                (topLeft.getLongitude() + bottomRight.getLongitude()) / 2);
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof GeoBoundingBox && topLeft.equals(((GeoBoundingBox) o).topLeft)
                && bottomRight.equals(((GeoBoundingBox) o).bottomRight);
    }

    @Override
    public int hashCode()
    {
        return 31 * topLeft.hashCode() + bottomRight.hashCode();
    }
}
