// Plain stand-in for the map SDK, written for this project: a section of a route record, read from
// {"departure": location, "arrival": location, "line": line, "polyline": [...], "maneuvers": [...],
// "stops": [...]}; departure and arrival are required, a section without a line is walked.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitIntermediateStop;
import com.here.transit.client.api.model.TransitPolyline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class t {

    public final k a;
    public final u b;
    public final ad<s> c;
    public final TransitPolyline d;
    private final List<v> maneuvers = new ArrayList<v>();
    private final List<TransitIntermediateStop> stops = new ArrayList<TransitIntermediateStop>();

    public t(JSONObject o) throws JSONException {
        a = new k(o.getJSONObject("departure"));
        b = new u(o.getJSONObject("arrival"));
        c = ad.b(o.has("line") ? new s(o.getJSONObject("line")) : null);
        d = new TransitPolyline(o.optJSONArray("polyline"));
        JSONArray items = o.optJSONArray("maneuvers");
        for (int k = 0; items != null && k < items.length(); k++) {
            maneuvers.add(new v(items.getJSONObject(k)));
        }
        items = o.optJSONArray("stops");
        for (int k = 0; items != null && k < items.length(); k++) {
            stops.add(new TransitIntermediateStop(items.getJSONObject(k)));
        }
    }

    public Collection<v> a() {
        return maneuvers;
    }

    public Collection<TransitIntermediateStop> b() {
        return stops;
    }
}
