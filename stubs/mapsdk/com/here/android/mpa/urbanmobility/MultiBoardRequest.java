// Plain stand-in for the map SDK, written for this project: the request for departure boards near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.MultiBoardRequestImpl;

public class MultiBoardRequest extends AbstractRequest {

    static {
        MultiBoardRequestImpl.setFactory(MultiBoardRequest::new);
    }

    private MultiBoardRequest(MultiBoardRequestImpl impl) {
        super(impl);
    }
}
