// Plain stand-in for the map SDK, written for this project: another departure of a frequency-based service, read from {"time"}.
package com.here.transit.client.api.model;

import com.here.a.a.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class TransitAlternativeDeparture {
    public final Date time;

    public TransitAlternativeDeparture(JSONObject o) throws JSONException {
        time = s.a(o.getString("time"));
    }
}
