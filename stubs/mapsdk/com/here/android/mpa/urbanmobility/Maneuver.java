// Plain stand-in for the map SDK, written for this project: a maneuver of a route section; Action and Direction list the record's values in its order.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.RouteManeuver;

public class Maneuver {

    static {
        RouteManeuver.setManeuverFactory(Maneuver::new);
    }

    private final RouteManeuver impl;

    private Maneuver(RouteManeuver impl) {
        this.impl = impl;
    }

    public enum Action {
        UNDEFINED,
        DEPART,
        CONTINUE,
        TURN,
        ARRIVE
    }

    public enum Direction {
        UNDEFINED,
        FORWARD,
        LEFT,
        RIGHT
    }

    public Action getAction() {
        return impl.getAction();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Maneuver && impl.equals(((Maneuver) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
