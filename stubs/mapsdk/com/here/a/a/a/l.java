// Plain stand-in for the map SDK, written for this project: the transit service answers, each reading its JSON result.
package com.here.a.a.a;

import com.here.a.a.a.a.aa;
import com.here.a.a.a.a.al;
import com.here.a.a.a.a.x;
import com.here.a.a.a.a.z;
import com.here.urban.mobility.client.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class l<R, Q> extends ResponseParser<R, Q> {

    /** Station searches. */
    public static l<al, i> c() {
        return new l<al, i>() {
            @Override
            protected al read(JSONObject result) throws JSONException {
                return new al(result);
            }
        };
    }

    /** Departure boards near a point. */
    public static l<z, g> d() {
        return new l<z, g>() {
            @Override
            protected z read(JSONObject result) throws JSONException {
                return new z(result);
            }
        };
    }

    /** Coverage near a point. */
    public static l<aa, h> e() {
        return new l<aa, h>() {
            @Override
            protected aa read(JSONObject result) throws JSONException {
                return new aa(result);
            }
        };
    }

    /** Routes, and earlier or later routes. */
    public static <Q extends r> l<x, Q> f() {
        return new l<x, Q>() {
            @Override
            protected x read(JSONObject result) throws JSONException {
                return new x(result);
            }
        };
    }
}
