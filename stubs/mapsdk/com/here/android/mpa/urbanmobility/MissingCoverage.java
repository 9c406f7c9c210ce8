// Plain stand-in for the map SDK, written for this project: transit that is not covered near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.MissingCoverageInfo;
import java.util.Collection;

public class MissingCoverage {

    static {
        MissingCoverageInfo.setMissingCoverageFactory(MissingCoverage::new);
    }

    private final MissingCoverageInfo impl;

    private MissingCoverage(MissingCoverageInfo impl) {
        this.impl = impl;
    }

    public CoverageType getCoverageType() {
        return impl.getCoverageType();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MissingCoverage && impl.equals(((MissingCoverage) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
