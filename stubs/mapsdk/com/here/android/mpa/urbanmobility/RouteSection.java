// Plain stand-in for the map SDK, written for this project: a section of a transit route.
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.List;

public class RouteSection {

    private final Location departure;
    private final Location arrival;
    private final List<GeoCoordinate> geometry;
    private final Line line;

    public RouteSection(Location departure, Location arrival, List<GeoCoordinate> geometry, Line line) {
        this.departure = departure;
        this.arrival = arrival;
        this.geometry = geometry;
        this.line = line;
    }

    public Location getDepartureLocation() {
        return departure;
    }

    public Location getArrivalLocation() {
        return arrival;
    }

    public List<GeoCoordinate> getGeometry() {
        return geometry;
    }

    public Line getLine() {
        return line;
    }
}
