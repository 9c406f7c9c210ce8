// Plain stand-in for the map SDK, written for this project: a station record; the station records of
// both client generations have one shape, so this is the obfuscated station record ak.
package com.here.transit.client.api.model;

import com.here.a.a.a.a.ak;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitStation extends ak {

    public TransitStation(JSONObject o) throws JSONException {
        super(o);
    }
}
