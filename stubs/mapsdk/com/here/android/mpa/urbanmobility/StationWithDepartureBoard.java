// Plain stand-in for the map SDK, written for this project: a station with its departure board.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.StationWithBoard;

public class StationWithDepartureBoard extends Station {

    static {
        StationWithBoard.setFactory(StationWithDepartureBoard::new);
    }

    private final StationWithBoard impl;

    private StationWithDepartureBoard(StationWithBoard impl) {
        super(impl);
        this.impl = impl;
    }

    public DepartureBoard getDepartureBoard() {
        return impl.getDepartureBoard();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StationWithDepartureBoard && impl.equals(((StationWithDepartureBoard) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
