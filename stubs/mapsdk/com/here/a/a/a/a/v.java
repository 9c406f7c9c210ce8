// Plain stand-in for the map SDK, written for this project: a maneuver record of a route section.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitPolyline;

public class v {

    public enum a {
        UNDEFINED,
        DEPART,
        CONTINUE,
        TURN,
        ARRIVE
    }

    public enum b {
        UNDEFINED,
        FORWARD,
        LEFT,
        RIGHT
    }

    public a a_3 = a.UNDEFINED;
    public b b_3 = b.UNDEFINED;
    public long c;
    public String d = "";
    public TransitPolyline e = new TransitPolyline();
    public ad<String> f = ad.b(null);
    public ad<String> g = ad.b(null);
    public ad<Integer> h = ad.b(null);
}
