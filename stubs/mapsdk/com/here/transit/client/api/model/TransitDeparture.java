// Plain stand-in for the map SDK, written for this project: a departure record, read from
// {"line", "time", "headsign", "realTime", "station", "frequency"}, all optional.
package com.here.transit.client.api.model;

import com.here.a.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Optional;

public class TransitDeparture {
    public final Optional<TransitLine> line;
    public final Optional<Date> time;
    public final Optional<String> headsign;
    public final Optional<TransitRealTime> realTime;
    public final Optional<TransitStation> station;
    public final Optional<TransitFrequency> frequency;

    public TransitDeparture(JSONObject o) throws JSONException {
        line = Optional.ofNullable(o.has("line") ? new TransitLine(o.getJSONObject("line")) : null);
        time = Optional.ofNullable(o.has("time") ? s.a(o.getString("time")) : null);
        headsign = Optional.ofNullable(o.optString("headsign", null));
        realTime = Optional.ofNullable(o.has("realTime") ? new TransitRealTime(o.getJSONObject("realTime")) : null);
        station = Optional.ofNullable(o.has("station") ? new TransitStation(o.getJSONObject("station")) : null);
        frequency = Optional.ofNullable(o.has("frequency") ? new TransitFrequency(o.getJSONObject("frequency")) : null);
    }
}
