// Plain stand-in for the map SDK, written for this project: the route request, from a departure to an arrival
// (path "route"), or, made from a previous route request and its answer, the request for earlier or later
// routes (path "route/earlier" or "route/later") on the same departure and arrival.
package com.here.a.a.a;

import com.here.a.a.a.a.x;
import com.here.urban.mobility.client.BaseRequest;

public class r extends BaseRequest {

    public r(String appId, String appCode, String language, com.here.a.a.a.a.m departure, com.here.a.a.a.a.m arrival) {
        super("route", appId, appCode, language);
        put("dep", departure.a + "," + departure.b);
        put("arr", arrival.a + "," + arrival.b);
    }

    public r(String appId, String appCode, String language, r previousRequest, x previousResponse) {
        super("route/later", appId, appCode, language);
        put("dep", previousRequest.get("dep"));
        put("arr", previousRequest.get("arr"));
        put("context", previousResponse.a.c(null));
    }

    public void a(j.a direction) {
        path = direction == j.a.BACKWARD ? "route/earlier" : "route/later";
    }

    /** Asks for the route of this id. */
    public void a(String routeId) {
        put("route", routeId);
    }

    public void e(int max) {
        put("max", max);
    }

    public Integer s() {
        return get("max");
    }
}
