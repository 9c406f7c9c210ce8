// Plain stand-in for the map SDK, written for this project: the frequency of a service in minutes, read from
// {"min", "max", "peak", "offPeak", "alternatives": [...]}, all optional.
package com.here.transit.client.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TransitFrequency {
    public final Optional<Integer> minInterval;
    public final Optional<Integer> maxInterval;
    public final Optional<Integer> peakInterval;
    public final Optional<Integer> offPeakInterval;
    private final List<TransitAlternativeDeparture> alternatives = new ArrayList<TransitAlternativeDeparture>();

    public TransitFrequency(JSONObject o) throws JSONException {
        minInterval = Optional.ofNullable(o.has("min") ? o.getInt("min") : null);
        maxInterval = Optional.ofNullable(o.has("max") ? o.getInt("max") : null);
        peakInterval = Optional.ofNullable(o.has("peak") ? o.getInt("peak") : null);
        offPeakInterval = Optional.ofNullable(o.has("offPeak") ? o.getInt("offPeak") : null);
        JSONArray items = o.optJSONArray("alternatives");
        for (int k = 0; items != null && k < items.length(); k++) {
            alternatives.add(new TransitAlternativeDeparture(items.getJSONObject(k)));
        }
    }

    public List<TransitAlternativeDeparture> getAlternatives() {
        return alternatives;
    }
}
