// Plain stand-in for the map SDK, written for this project: a station search around a point, with paging.
package com.here.a.a.a;

public abstract class o extends i {

    protected o(String path, String appId, String appCode, String language, com.here.a.a.a.a.m center) {
        super(path, appId, appCode, language);
        put("center", center.a + "," + center.b);
    }

    public void a(int size) {
        put("size", size);
    }

    public void b(int max) {
        put("max", max);
    }

    public void c(int offset) {
        put("offset", offset);
    }

    public void a(Boolean lines) {
        put("lines", lines);
    }

    public Integer o() {
        return get("max");
    }

    public Integer n() {
        return get("offset");
    }

    public Boolean p() {
        return get("lines");
    }
}
