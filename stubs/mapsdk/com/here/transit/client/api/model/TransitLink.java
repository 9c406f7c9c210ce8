// Plain stand-in for the map SDK, written for this project: a link record, read from {"url", "text"}.
package com.here.transit.client.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class TransitLink {
    public final String url;
    public final Optional<String> text;

    public TransitLink(JSONObject o) throws JSONException {
        url = o.getString("url");
        text = Optional.ofNullable(o.optString("text", null));
    }
}
