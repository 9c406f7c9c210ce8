// Plain stand-in for the map SDK, written for this project: the answer with departure boards of the stations near a point, read from
// {"stations": [station with "board", ...], "lines": [...]}.
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class z {

    private final List<am> stations = new ArrayList<am>();
    private final List<s> lines = new ArrayList<s>();

    public z(JSONObject o) throws JSONException {
        JSONArray items = o.optJSONArray("stations");
        for (int k = 0; items != null && k < items.length(); k++) {
            stations.add(new am(items.getJSONObject(k)));
        }
        items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new s(items.getJSONObject(k)));
        }
    }

    public List<am> a() {
        return stations;
    }

    public Collection<s> b() {
        return lines;
    }
}
