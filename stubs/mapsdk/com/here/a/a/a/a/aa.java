// Plain stand-in for the map SDK, written for this project: the coverage answer near a point, read from
// {"explored": coverage (optional), "missing": [...]}.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitCoverage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class aa {

    public final ad<TransitCoverage> a;
    private final List<y> missing = new ArrayList<y>();

    public aa(JSONObject o) throws JSONException {
        a = ad.b(o.has("explored") ? new TransitCoverage(o.getJSONObject("explored")) : null);
        JSONArray items = o.optJSONArray("missing");
        for (int k = 0; items != null && k < items.length(); k++) {
            missing.add(new y(items.getJSONObject(k)));
        }
    }

    public Collection<y> a() {
        return missing;
    }
}
