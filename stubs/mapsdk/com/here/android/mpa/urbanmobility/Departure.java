// Plain stand-in for the map SDK, written for this project: a departure.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.DepartureImpl;
import java.util.Date;
import java.util.List;

public class Departure {

    static {
        DepartureImpl.setFactory(Departure::new);
    }

    private final DepartureImpl impl;

    private Departure(DepartureImpl impl) {
        this.impl = impl;
    }

    public boolean hasRealTimeInfo() {
        return impl.getRealTimeInfo() != null;
    }

    public Line getLine() {
        return impl.getLine();
    }

    public Date getTime() {
        return impl.getDate();
    }

    public String getHeadsign() {
        return impl.getHeadsign();
    }

    public Station getStation() {
        return impl.getStation();
    }

    public DepartureFrequency getFrequency() {
        return impl.getFrequency();
    }

    public List<AlternativeDeparture> getAlternatives() {
        return impl.getAlternatives();
    }

    public RealTimeInfo getRealTimeInfo() {
        return impl.getRealTimeInfo();
    }

    public boolean isCancelled() {
        return impl.isCancelled();
    }

    public boolean isDelayed() {
        return impl.isDelayed();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Departure && impl.equals(((Departure) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
