// Plain stand-in for the map SDK, written for this project: the base of the public transit requests,
// each holding its request implementation. (The package stores the accessor but never calls it.)
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.UrbanRequest;

public class AbstractRequest {

    static {
        UrbanRequest.setFactories(null, AbstractRequest::new);
    }

    private final UrbanRequest impl;

    AbstractRequest(UrbanRequest impl) {
        this.impl = impl;
    }
}
