// Plain stand-in for the map SDK, written for this project: a station search answer, read from {"stations": [...], "lines": [...]}.
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class al implements Iterable<ak> {

    private final List<ak> stations = new ArrayList<ak>();
    private final List<s> lines = new ArrayList<s>();

    public al(JSONObject o) throws JSONException {
        JSONArray items = o.optJSONArray("stations");
        for (int k = 0; items != null && k < items.length(); k++) {
            stations.add(new ak(items.getJSONObject(k)));
        }
        items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new s(items.getJSONObject(k)));
        }
    }

    /** Whether no station was found. */
    public boolean a() {
        return stations.isEmpty();
    }

    public Collection<s> b() {
        return lines;
    }

    @Override
    public Iterator<ak> iterator() {
        return stations.iterator();
    }
}
