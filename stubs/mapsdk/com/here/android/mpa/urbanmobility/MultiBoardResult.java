// Plain stand-in for the map SDK, written for this project: the departure boards of the stations near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.MultiBoardResultImpl;
import java.util.Collection;

public class MultiBoardResult {

    static {
        MultiBoardResultImpl.setFactory(MultiBoardResult::new);
    }

    private final MultiBoardResultImpl impl;

    private MultiBoardResult(MultiBoardResultImpl impl) {
        this.impl = impl;
    }

    public Collection<StationWithDepartureBoard> getStations() {
        return impl.getStations();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MultiBoardResult && impl.equals(((MultiBoardResult) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
