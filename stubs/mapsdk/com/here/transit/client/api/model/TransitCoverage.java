// Plain stand-in for the map SDK, written for this project: an explored coverage record, read from
// {"fromLevel", "toLevel", "maxDepth", "stations": [...], "lines": [...]}.
package com.here.transit.client.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransitCoverage {
    public final int fromLevel;
    public final int toLevel;
    public final int maxDepth;
    private final List<TransitStation> stations = new ArrayList<TransitStation>();
    private final List<TransitLine> lines = new ArrayList<TransitLine>();

    public TransitCoverage(JSONObject o) throws JSONException {
        fromLevel = o.getInt("fromLevel");
        toLevel = o.getInt("toLevel");
        maxDepth = o.getInt("maxDepth");
        JSONArray items = o.optJSONArray("stations");
        for (int k = 0; items != null && k < items.length(); k++) {
            stations.add(new TransitStation(items.getJSONObject(k)));
        }
        items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new TransitLine(items.getJSONObject(k)));
        }
    }

    public Collection<TransitStation> getStations() {
        return stations;
    }

    public Collection<TransitLine> getLines() {
        return lines;
    }
}
