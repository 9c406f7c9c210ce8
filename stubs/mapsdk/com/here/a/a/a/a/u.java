// Plain stand-in for the map SDK, written for this project: the departure or arrival record of a route section,
// read from {"address": {"lat", "lon"}, "station": station, "name", "time", "realTime": {...},
// "accessPoint": {"lat", "lon", "name", "address"}}, all optional.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitRealTime;
import com.here.transit.client.api.model.TransitStation;
import com.here.urban.mobility.client.model.AccessPointData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class u {
    public final ad<ab> d;
    public final ad<ak> e;
    public final ad<String> f;
    public final ad<Date> g;
    public final ad<TransitRealTime> h;
    public final ad<AccessPointData> i;

    public u(JSONObject o) throws JSONException {
        d = ad.b(o.has("address") ? new ab(o.getJSONObject("address")) : null);
        e = ad.<ak>b(o.has("station") ? new TransitStation(o.getJSONObject("station")) : null);
        f = ad.b(o.optString("name", null));
        g = ad.b(o.has("time") ? com.here.a.a.a.s.a(o.getString("time")) : null);
        h = ad.b(o.has("realTime") ? new TransitRealTime(o.getJSONObject("realTime")) : null);
        i = ad.b(o.has("accessPoint") ? new AccessPointData(o.getJSONObject("accessPoint")) : null);
    }
}
