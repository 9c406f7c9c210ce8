// Plain stand-in for the map SDK, written for this project: a section of a transit route: where it departs and
// arrives, its path, its line (none when walked), its maneuvers and the stops along it.
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.List;

public class RouteSection {

    private final Location departure;
    private final Location arrival;
    private final List<GeoCoordinate> geometry;
    private final Line line;
    private final List<Maneuver> maneuvers;
    private final List<IntermediateStop> stops;

    public RouteSection(Location departure, Location arrival, List<GeoCoordinate> geometry, Line line,
                        List<Maneuver> maneuvers, List<IntermediateStop> stops) {
        this.departure = departure;
        this.arrival = arrival;
        this.geometry = geometry;
        this.line = line;
        this.maneuvers = maneuvers;
        this.stops = stops;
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

    public List<Maneuver> getManeuvers() {
        return maneuvers;
    }

    public List<IntermediateStop> getIntermediateStops() {
        return stops;
    }
}
