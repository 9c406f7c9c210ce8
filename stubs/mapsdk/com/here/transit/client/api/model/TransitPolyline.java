// Plain stand-in for the map SDK, written for this project: a polyline record.
package com.here.transit.client.api.model;

import java.util.ArrayList;
import java.util.List;

public class TransitPolyline {
    private final List<TransitCoordinate> coordinates = new ArrayList<TransitCoordinate>();

    public List<TransitCoordinate> getCoordinates() {
        return coordinates;
    }
}
