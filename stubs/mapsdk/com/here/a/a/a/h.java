// Plain stand-in for the map SDK, written for this project: the request for the transit coverage near a point (path "coverage").
package com.here.a.a.a;

import com.here.urban.mobility.client.BaseRequest;

public class h extends BaseRequest {

    public h(String appId, String appCode, String language, com.here.a.a.a.a.m center, boolean china) {
        super("coverage", appId, appCode, language);
        put("center", center.a + "," + center.b);
        put("china", china);
    }

    public void a(Boolean details) {
        put("details", details);
    }
}
