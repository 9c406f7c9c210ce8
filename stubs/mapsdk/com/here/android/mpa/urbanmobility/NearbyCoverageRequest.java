// Plain stand-in for the map SDK, written for this project: the request for the transit coverage near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.NearbyCoverageRequestImpl;

public class NearbyCoverageRequest extends AbstractRequest {

    static {
        NearbyCoverageRequestImpl.setFactory(NearbyCoverageRequest::new);
    }

    private NearbyCoverageRequest(NearbyCoverageRequestImpl impl) {
        super(impl);
    }
}
