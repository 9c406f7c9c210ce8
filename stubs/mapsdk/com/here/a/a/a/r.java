// Plain stand-in for the map SDK, written for this project: the request for earlier or later routes after a previous route answer (path "route/subsequent").
package com.here.a.a.a;

import com.here.urban.mobility.client.BaseRequest;

public class r extends BaseRequest {

    public r(String appId, String appCode, String language, BaseRequest previousRequest, Object previousResponse) {
        super("route/subsequent", appId, appCode, language);
        put("previous", previousRequest != null ? previousRequest.getQuery() : null);
    }

    public void a(j.a direction) {
        put("direction", direction);
    }

    public void e(int max) {
        put("max", max);
    }

    public Integer s() {
        return get("max");
    }
}
