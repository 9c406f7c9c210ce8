/*
 * Plain stand-in for the map SDK's route request, written for this project (the SDK is not
 * available). It holds the waypoints in order and the routing options.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan
{
    final List<GeoCoordinate> waypoints = new ArrayList<>();
    private RouteOptions routeOptions = new RouteOptions();

    public RoutePlan()
    {
    }

    /** A copy holding the same waypoints and a copy of the options. */
    public RoutePlan(final RoutePlan plan)
    {
        this.waypoints.addAll(plan.waypoints);
        this.routeOptions = new RouteOptions(plan.routeOptions);
    }

    public int getWaypointCount() { return waypoints.size(); }

    public GeoCoordinate getWaypoint(final int index) { return waypoints.get(index); }

    public RouteOptions getRouteOptions() { return routeOptions; }

    public void addWaypoint(final GeoCoordinate waypoint) { waypoints.add(waypoint); }

    public void setRouteOptions(final RouteOptions options) { this.routeOptions = options; }
}
