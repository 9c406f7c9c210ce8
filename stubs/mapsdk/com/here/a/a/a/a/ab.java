// Plain stand-in for the map SDK, written for this project: the address record of a station or location, read from {"lat", "lon", "alt"}.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitCoordinate;

import org.json.JSONException;
import org.json.JSONObject;

public class ab {

    public final TransitCoordinate a;

    public ab(JSONObject o) throws JSONException {
        a = new TransitCoordinate(o);
    }
}
