/*
 * Plain stand-in for the map SDK's calculated route, written for this project (the SDK is not
 * available; there is no road network). A route is straight legs between its waypoints.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;

import java.util.List;

public class Route
{
    private final GeoPolyline geometry;

    public Route(final List<GeoCoordinate> waypoints)
    {
        this.geometry = new GeoPolyline(waypoints);
    }

    public GeoBoundingBox getBoundingBox() { return geometry.getBoundingBox(); }
}
