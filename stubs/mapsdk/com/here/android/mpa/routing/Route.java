/*
 * Plain stand-in for the map SDK's calculated route, written for this project (the SDK is not
 * available; there is no road network). A route is straight legs between its waypoints, or a transit
 * route's path, whose sections its impl holds.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;

import java.util.List;

public class Route
{
    private final GeoPolyline geometry;
    private final Object impl;

    public Route(final List<GeoCoordinate> waypoints)
    {
        this(waypoints, null);
    }

    public Route(final List<GeoCoordinate> path, final Object impl)
    {
        this.geometry = new GeoPolyline(path);
        this.impl = impl;
    }

    /** What the route was made from (a transit route), or null for a calculated route. */
    public Object getImpl() { return impl; }

    public GeoBoundingBox getBoundingBox() { return geometry.getBoundingBox(); }
}
