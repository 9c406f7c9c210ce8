// Plain stand-in for the map SDK, written for this project: the transit coverage near a point.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.NearbyCoverageResultImpl;
import java.util.Collection;

public class NearbyCoverageResult {

    static {
        NearbyCoverageResultImpl.setFactory(NearbyCoverageResult::new);
    }

    private final NearbyCoverageResultImpl impl;

    private NearbyCoverageResult(NearbyCoverageResultImpl impl) {
        this.impl = impl;
    }

    public ExploredCoverage getExploredCoverage() {
        return impl.getExploredCoverage();
    }

    public Collection<MissingCoverage> getMissingCoverages() {
        return impl.getMissingCoverages();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NearbyCoverageResult && impl.equals(((NearbyCoverageResult) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
