// Plain stand-in for the map SDK, written for this project: an operator record; it has the shape of the
// operator records of the other client generation.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitOperator;

import org.json.JSONException;
import org.json.JSONObject;

public class ac extends TransitOperator {

    public ac(JSONObject o) throws JSONException {
        super(o);
    }
}
