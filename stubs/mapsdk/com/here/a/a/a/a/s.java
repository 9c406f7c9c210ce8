// Plain stand-in for the map SDK, written for this project: a line record; it has the shape of the line
// records of the other client generation.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitLine;

import org.json.JSONException;
import org.json.JSONObject;

public class s extends TransitLine {

    public s(JSONObject o) throws JSONException {
        super(o);
    }
}
