// Plain stand-in for the map SDK, written for this project: a departure board answer, read from
// {"departures": [...], "lines": [...], "operators": [...], "links": [...]}.
package com.here.transit.client.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DepartureBoardResult {
    private final List<TransitDeparture> departures = new ArrayList<TransitDeparture>();
    private final List<TransitLine> lines = new ArrayList<TransitLine>();
    private final List<TransitOperator> operators = new ArrayList<TransitOperator>();
    private final List<TransitLink> links = new ArrayList<TransitLink>();

    public DepartureBoardResult(JSONObject o) throws JSONException {
        JSONArray items = o.optJSONArray("departures");
        for (int k = 0; items != null && k < items.length(); k++) {
            departures.add(new TransitDeparture(items.getJSONObject(k)));
        }
        items = o.optJSONArray("lines");
        for (int k = 0; items != null && k < items.length(); k++) {
            lines.add(new TransitLine(items.getJSONObject(k)));
        }
        items = o.optJSONArray("operators");
        for (int k = 0; items != null && k < items.length(); k++) {
            operators.add(new TransitOperator(items.getJSONObject(k)));
        }
        items = o.optJSONArray("links");
        for (int k = 0; items != null && k < items.length(); k++) {
            links.add(new TransitLink(items.getJSONObject(k)));
        }
    }

    public List<TransitDeparture> getDepartures() {
        return departures;
    }

    public Collection<TransitLine> getLines() {
        return lines;
    }

    public Collection<TransitOperator> getOperators() {
        return operators;
    }

    public Collection<TransitLink> getLinks() {
        return links;
    }
}
