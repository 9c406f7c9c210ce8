// Plain stand-in for the map SDK, written for this project: another departure of a frequency-based service.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.AlternativeDepartureImpl;

public class AlternativeDeparture {

    static {
        AlternativeDepartureImpl.setFactory(AlternativeDeparture::new);
    }

    private final AlternativeDepartureImpl impl;

    private AlternativeDeparture(AlternativeDepartureImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlternativeDeparture && impl.equals(((AlternativeDeparture) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
