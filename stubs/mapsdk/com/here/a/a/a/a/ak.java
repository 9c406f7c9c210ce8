// Plain stand-in for the map SDK, written for this project: a station record, read from {"id", "address",
// "searchable", "name", "shortName", "platforms", "updated" (ms), "elevator", "parking",
// "restroom", "lines": [...]}; "id" and "address" are required.
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ak {

    public final String a;
    public final ab b_3;
    public final boolean c;
    public final ad<String> d;
    public final ad<String> j;
    public final ad<Integer> e;
    public final ad<Long> f;
    public final ad<Boolean> g;
    public final ad<Boolean> h;
    public final ad<Boolean> i;
    private final List<s> lines = new ArrayList<s>();

    public ak(JSONObject o) throws JSONException {
        a = o.getString("id");
        b_3 = new ab(o.getJSONObject("address"));
        c = o.optBoolean("searchable");
        d = ad.b(o.optString("name", null));
        j = ad.b(o.optString("shortName", null));
        e = ad.b(o.has("platforms") ? o.getInt("platforms") : null);
        f = ad.b(o.has("updated") ? o.getLong("updated") : null);
        g = ad.b(o.has("elevator") ? o.getBoolean("elevator") : null);
        h = ad.b(o.has("parking") ? o.getBoolean("parking") : null);
        i = ad.b(o.has("restroom") ? o.getBoolean("restroom") : null);
        JSONArray items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new s(items.getJSONObject(k)));
        }
    }

    public Collection<s> a() {
        return lines;
    }
}
