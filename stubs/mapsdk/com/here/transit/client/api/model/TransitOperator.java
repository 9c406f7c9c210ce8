// Plain stand-in for the map SDK, written for this project: an operator record, read from {"code", "name"}.
package com.here.transit.client.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class TransitOperator {
    public final String code;
    public final Optional<String> name;

    public TransitOperator(JSONObject o) throws JSONException {
        code = o.getString("code");
        name = Optional.ofNullable(o.optString("name", null));
    }
}
