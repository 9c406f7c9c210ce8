// Plain stand-in for the map SDK, written for this project: a route record, read from
// {"sections": [...], "tickets": [...]}.
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class w {

    public final ao b;
    private final List<t> sections = new ArrayList<t>();

    public w(JSONObject o) throws JSONException {
        b = new ao(o.optJSONArray("tickets"));
        JSONArray items = o.optJSONArray("sections");
        for (int k = 0; items != null && k < items.length(); k++) {
            sections.add(new t(items.getJSONObject(k)));
        }
    }

    public List<t> a() {
        return sections;
    }
}
