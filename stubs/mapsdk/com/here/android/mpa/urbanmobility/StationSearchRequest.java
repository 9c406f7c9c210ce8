// Plain stand-in for the map SDK, written for this project: the station search request.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.StationSearchRequest2;

public class StationSearchRequest extends AbstractRequest {

    static {
        StationSearchRequest2.setRequestFactory(StationSearchRequest::new);
    }

    public enum NameMatchingMethod {
        FUZZY,
        STRICT
    }

    private StationSearchRequest(StationSearchRequest2 impl) {
        super(impl);
    }
}
