// Plain stand-in for the map SDK, written for this project: the explored transit coverage near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.ExploredCoverageImpl;
import java.util.Collection;

public class ExploredCoverage {

    static {
        ExploredCoverageImpl.setFactory(ExploredCoverage::new);
    }

    private final ExploredCoverageImpl impl;

    private ExploredCoverage(ExploredCoverageImpl impl) {
        this.impl = impl;
    }

    public int getMaxDepth() {
        return impl.getMaxDepth();
    }

    public Collection<Station> getStations() {
        return impl.getStations();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExploredCoverage && impl.equals(((ExploredCoverage) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
