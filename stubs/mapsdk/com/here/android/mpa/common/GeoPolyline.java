/*
 * Plain stand-in for the map SDK's polyline geometry, written for this project (the SDK is not
 * available). It holds its points and computes its bounding box from them.
 */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline
{
    private final List<GeoCoordinate> points = new ArrayList<>();

    public GeoPolyline()
    {
    }

    public GeoPolyline(final List<GeoCoordinate> points)
    {
        this.points.addAll(points);
    }

    public void add(final GeoCoordinate point)
    {
        points.add(point);
    }

    public List<GeoCoordinate> getAllPoints()
    {
        return new ArrayList<>(points);
    }

    /** The smallest box holding every point, or null for a line without points. */
    public GeoBoundingBox getBoundingBox()
    {
        if (points.isEmpty()) { return null; }
        double top = points.get(0).getLatitude();
        double bottom = top;
        double left = points.get(0).getLongitude();
        double right = left;
        for (final GeoCoordinate point : points)
        {
            top = Math.max(top, point.getLatitude());
            bottom = Math.min(bottom, point.getLatitude());
            left = Math.min(left, point.getLongitude());
            right = Math.max(right, point.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(top, left), new GeoCoordinate(bottom, right));
    }
}
