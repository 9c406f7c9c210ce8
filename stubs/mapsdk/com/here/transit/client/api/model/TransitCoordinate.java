// Plain stand-in for the map SDK, written for this project: a coordinate record, read from {"lat", "lon", "alt"}.
package com.here.transit.client.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class TransitCoordinate {
    public double latitude;
    public double longitude;
    public Optional<Double> altitude = Optional.empty();

    public TransitCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public TransitCoordinate(JSONObject o) throws JSONException {
        this(o.getDouble("lat"), o.getDouble("lon"));
        altitude = Optional.ofNullable(o.has("alt") ? o.getDouble("alt") : null);
    }
}
