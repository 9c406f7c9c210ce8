// Plain stand-in for the map SDK, written for this project: the base of the station search requests.
package com.here.a.a.a;

import com.here.urban.mobility.client.BaseRequest;

public abstract class i extends BaseRequest {

    protected i(String path, String appId, String appCode, String language) {
        super(path, appId, appCode, language);
    }
}
