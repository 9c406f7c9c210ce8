/*
 * Adds a departure board, converted from the same native record, to the station value, and wraps
 * instances in the public StationWithDepartureBoard type through the factory set with setFactory.
 * The record of type am goes to the StationInfo constructor, so every station field is filled as
 * for a plain station.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.am;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

/**
 * Internal class, represents station information with departure board.
 *
 *
 */
public class StationWithBoard extends StationInfo{

    static {
        ci.a(StationWithDepartureBoard.class);
    }

    private DepartureBoard departureBoard;

    protected StationWithBoard(am station) {
        super(station);
        departureBoard = DepartureBoardImpl.toDepartureBoard(new DepartureBoardImpl(station.b()));
    }

    public DepartureBoard getDepartureBoard() {
        return departureBoard;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        // Both this class and StationInfo compare getClass, so a StationWithBoard never equals a
        // plain StationInfo, in either direction.
        if (o == null || getClass() != o.getClass())
            return false;

        StationWithBoard that = (StationWithBoard) o;
        return super.equals(o) &&
               departureBoard.equals(that.departureBoard);
    }

    @Override
    public int hashCode() {
        // Adds one more multiply-by-31 step for the board, matching the fields equals compares.
        return 31 * super.hashCode() + departureBoard.hashCode();
    }

    private static ap<StationWithDepartureBoard,StationWithBoard> factory;

    public static void setFactory(ap<StationWithDepartureBoard,StationWithBoard> factory) {
        StationWithBoard.factory = factory;
    }

    static StationWithDepartureBoard toStationWithDepartureBoard(StationWithBoard station) {
        return station != null ? factory.a(station): null;
    }

}
