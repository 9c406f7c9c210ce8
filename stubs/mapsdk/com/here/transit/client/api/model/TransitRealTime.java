// Plain stand-in for the map SDK, written for this project: the real-time record of a departure or stop,
// read from {"time", "platform", "cancelled"}, all optional.
package com.here.transit.client.api.model;

import com.here.a.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Optional;

public class TransitRealTime {
    public final Optional<Date> time;
    public final Optional<String> platform;
    public final Optional<Boolean> cancelled;

    public TransitRealTime(JSONObject o) throws JSONException {
        time = Optional.ofNullable(o.has("time") ? s.a(o.getString("time")) : null);
        platform = Optional.ofNullable(o.optString("platform", null));
        cancelled = Optional.ofNullable(o.has("cancelled") ? o.getBoolean("cancelled") : null);
    }
}
