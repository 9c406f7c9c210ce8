// Plain stand-in for the map SDK, written for this project: a missing-coverage record, read from {"type" (a TransitCoverageType name), "lines": [...], "operators": [...]}.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitCoverageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class y {

    public final ad<TransitCoverageType> a;
    private final List<s> lines = new ArrayList<s>();
    private final List<ac> operators = new ArrayList<ac>();

    public y(JSONObject o) throws JSONException {
        a = ad.b(o.has("type") ? TransitCoverageType.valueOf(o.getString("type")) : null);
        JSONArray items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new s(items.getJSONObject(k)));
        }
        items = o.optJSONArray("operators");
        for (int k = 0; items != null && k < items.length(); k++) {
            operators.add(new ac(items.getJSONObject(k)));
        }
    }

    public Collection<s> a() {
        return lines;
    }

    public Collection<ac> b() {
        return operators;
    }
}
