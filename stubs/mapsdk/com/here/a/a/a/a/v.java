// Plain stand-in for the map SDK, written for this project: a maneuver record of a route section, read from
// {"action", "direction" (names of a and b), "duration" (s), "text", "polyline": [...], "signpost", "road",
// "exit"}; only "text" is required.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitPolyline;

import org.json.JSONException;
import org.json.JSONObject;

public class v {

    public enum a {
        UNDEFINED,
        DEPART,
        CONTINUE,
        TURN,
        ARRIVE
    }

    public enum b {
        UNDEFINED,
        FORWARD,
        LEFT,
        RIGHT
    }

    public final a a_3;
    public final b b_3;
    public final long c;
    public final String d;
    public final TransitPolyline e;
    public final ad<String> f;
    public final ad<String> g;
    public final ad<Integer> h;

    public v(JSONObject o) throws JSONException {
        a_3 = a.valueOf(o.optString("action", a.UNDEFINED.name()));
        b_3 = b.valueOf(o.optString("direction", b.UNDEFINED.name()));
        c = o.optLong("duration");
        d = o.getString("text");
        e = new TransitPolyline(o.optJSONArray("polyline"));
        f = ad.b(o.optString("signpost", null));
        g = ad.b(o.optString("road", null));
        h = ad.b(o.has("exit") ? o.getInt("exit") : null);
    }
}
