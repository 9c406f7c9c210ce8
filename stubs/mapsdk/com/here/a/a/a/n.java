// Plain stand-in for the map SDK, written for this project: the search for stations by name near a point (path "stations/by_name").
package com.here.a.a.a;

public class n extends o {

    public enum a {
        FUZZY,
        STRICT
    }

    public n(String appId, String appCode, String language, com.here.a.a.a.a.m center, String name) {
        super("stations/by_name", appId, appCode, language, center);
        put("name", name);
    }

    public void a(a method) {
        put("method", method);
    }

    public String c() {
        return get("name");
    }
}
