// Plain stand-in for the map SDK, written for this project: a stop along a route section, read from
// {"station": station, "arrival", "departure", "realTime": {...}}; the station is required.
package com.here.transit.client.api.model;

import com.here.a.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Optional;

public class TransitIntermediateStop {
    public final TransitStation station;
    public final Optional<Date> arrivalTime;
    public final Optional<Date> departureTime;
    public final Optional<TransitRealTime> realTime;

    public TransitIntermediateStop(JSONObject o) throws JSONException {
        station = new TransitStation(o.getJSONObject("station"));
        arrivalTime = Optional.ofNullable(o.has("arrival") ? s.a(o.getString("arrival")) : null);
        departureTime = Optional.ofNullable(o.has("departure") ? s.a(o.getString("departure")) : null);
        realTime = Optional.ofNullable(o.has("realTime") ? new TransitRealTime(o.getJSONObject("realTime")) : null);
    }
}
