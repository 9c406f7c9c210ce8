// Plain stand-in for the map SDK, written for this project: the request for departure boards of the stations near a point (path "multiboard").
package com.here.a.a.a;

import com.here.urban.mobility.client.BaseRequest;

import java.util.Date;
import java.util.Set;

public class g extends BaseRequest {

    public g(String appId, String appCode, String language, com.here.a.a.a.a.m center) {
        super("multiboard", appId, appCode, language);
        put("center", center.a + "," + center.b);
    }

    public void a(Date time) {
        put("time", time);
    }

    public void a(boolean realTime) {
        put("rt", realTime);
    }

    public void a(Set<String> lineIds) {
        put("lines", lineIds);
    }

    public void a(Integer max) {
        put("max", max);
    }

    public void b(Integer page) {
        put("page", page);
    }

    public void c(Integer offsetMinutes) {
        put("offset", offsetMinutes);
    }

    public Integer c() {
        return get("page");
    }
}
