// Plain stand-in for the map SDK, written for this project: the frequency of a service in minutes (-1 when unknown).
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.DepartureFrequencyImpl;

public class DepartureFrequency {

    static {
        DepartureFrequencyImpl.setFactory(DepartureFrequency::new);
    }

    private final DepartureFrequencyImpl impl;

    private DepartureFrequency(DepartureFrequencyImpl impl) {
        this.impl = impl;
    }

    public int getMinInterval() {
        return impl.getMinInterval();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DepartureFrequency && impl.equals(((DepartureFrequency) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
