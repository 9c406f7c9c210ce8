// Plain stand-in for the map SDK, written for this project: an access point record, read from
// {"lat", "lon", "name", "address"}; the coordinate is required.
package com.here.urban.mobility.client.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class AccessPointData {
    public Coordinate coordinate = new Coordinate();
    public Optional<String> name;
    public Optional<String> address;

    public AccessPointData(JSONObject o) throws JSONException {
        coordinate.latitude = o.getDouble("lat");
        coordinate.longitude = o.getDouble("lon");
        name = Optional.ofNullable(o.optString("name", null));
        address = Optional.ofNullable(o.optString("address", null));
    }
}
