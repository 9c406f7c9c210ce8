// Plain stand-in for the map SDK, written for this project: the departure or arrival record of a route section.
package com.here.a.a.a.a;

import com.here.transit.client.api.model.TransitRealTime;
import com.here.urban.mobility.client.model.AccessPointData;

import java.util.Date;

public class u {
    public ad<ab> d = ad.b(null);
    public ad<ak> e = ad.b(null);
    public ad<String> f = ad.b(null);
    public ad<Date> g = ad.b(null);
    public ad<TransitRealTime> h = ad.b(null);
    public ad<AccessPointData> i = ad.b(null);
}
