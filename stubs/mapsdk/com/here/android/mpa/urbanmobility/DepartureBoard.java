// Plain stand-in for the map SDK, written for this project: a departure board.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.DepartureBoardImpl;
import java.util.Collection;
import java.util.List;

public class DepartureBoard {

    static {
        DepartureBoardImpl.setFactory(DepartureBoard::new);
    }

    private final DepartureBoardImpl impl;

    private DepartureBoard(DepartureBoardImpl impl) {
        this.impl = impl;
    }

    public List<Departure> getDepartures() {
        return impl.getDepartures();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    public Collection<Link> getLinks() {
        return impl.getLinks();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DepartureBoard && impl.equals(((DepartureBoard) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
