// Plain stand-in for the map SDK, written for this project: the departure board request of a stop.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.DepartureBoardRequestImpl;

public class DepartureBoardRequest extends AbstractRequest {

    static {
        DepartureBoardRequestImpl.setFactory(DepartureBoardRequest::new);
    }

    private DepartureBoardRequest(DepartureBoardRequestImpl impl) {
        super(impl);
    }
}
