// Plain stand-in for the map SDK, written for this project: the answer to a route request, read from
// {"context", "routes": [...]}; the context names the answer for the requests of earlier or later routes.
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class x {

    public final ad<String> a;
    private final List<w> routes = new ArrayList<w>();

    public x(JSONObject o) throws JSONException {
        a = ad.b(o.optString("context", null));
        JSONArray items = o.optJSONArray("routes");
        for (int k = 0; items != null && k < items.length(); k++) {
            routes.add(new w(items.getJSONObject(k)));
        }
    }

    public List<w> a() {
        return routes;
    }
}
