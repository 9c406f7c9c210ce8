// Plain stand-in for the map SDK, written for this project: a polyline record, read from [{"lat", "lon", "alt"}, ...]
// (an absent list is an empty polyline).
package com.here.transit.client.api.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class TransitPolyline {
    private final List<TransitCoordinate> coordinates = new ArrayList<TransitCoordinate>();

    public TransitPolyline(JSONArray points) throws JSONException {
        for (int k = 0; points != null && k < points.length(); k++) {
            coordinates.add(new TransitCoordinate(points.getJSONObject(k)));
        }
    }

    public List<TransitCoordinate> getCoordinates() {
        return coordinates;
    }
}
