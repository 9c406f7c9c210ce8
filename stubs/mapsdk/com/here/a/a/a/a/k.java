// Plain stand-in for the map SDK, written for this project: the departure record of a route section (read as u).
package com.here.a.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class k extends u {

    public k(JSONObject o) throws JSONException {
        super(o);
    }
}
