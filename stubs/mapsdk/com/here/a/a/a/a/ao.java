// Plain stand-in for the map SDK, written for this project: the tickets of a route, read from [ticket, ...]
// (an absent list is no tickets).
package com.here.a.a.a.a;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ao {

    private final List<an> tickets = new ArrayList<an>();

    public ao(JSONArray items) throws JSONException {
        for (int k = 0; items != null && k < items.length(); k++) {
            tickets.add(new an(items.getJSONObject(k)));
        }
    }

    public Collection<an> a() {
        return tickets;
    }
}
