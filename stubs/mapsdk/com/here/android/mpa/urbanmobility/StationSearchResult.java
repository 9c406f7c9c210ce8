// Plain stand-in for the map SDK, written for this project: the stations found by a station search.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.StationSearchResultWrapper;
import java.util.Collection;
import java.util.List;

public class StationSearchResult {

    static {
        StationSearchResultWrapper.setFactory(StationSearchResult::new);
    }

    private final StationSearchResultWrapper impl;

    private StationSearchResult(StationSearchResultWrapper impl) {
        this.impl = impl;
    }

    public List<Station> getStations() {
        return impl.getStations();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }
}
