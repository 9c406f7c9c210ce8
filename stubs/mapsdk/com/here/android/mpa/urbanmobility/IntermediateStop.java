// Plain stand-in for the map SDK, written for this project: a stop along a route section. (The package stores the accessor but never calls it.)
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.IntermediateStopImpl;

public class IntermediateStop {

    static {
        IntermediateStopImpl.setFactories(null, IntermediateStop::new);
    }

    private final IntermediateStopImpl impl;

    private IntermediateStop(IntermediateStopImpl impl) {
        this.impl = impl;
    }

    public Station getStation() {
        return impl.getStation();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntermediateStop && impl.equals(((IntermediateStop) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
