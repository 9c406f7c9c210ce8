// Plain stand-in for the map SDK, written for this project: the search for stations by their ids (path "stations/by_ids").
package com.here.a.a.a;

import java.util.Set;

public class p extends i {

    public p(String appId, String appCode, String language, Set<String> ids) {
        super("stations/by_ids", appId, appCode, language);
        put("ids", ids);
    }

    public Set<String> c() {
        return get("ids");
    }
}
