// Plain stand-in for the map SDK, written for this project: the search for stations near a point (path "stations/nearby").
package com.here.a.a.a;

public class m extends o {

    public m(String appId, String appCode, String language, com.here.a.a.a.a.m center) {
        super("stations/nearby", appId, appCode, language, center);
    }
}
