// Plain stand-in for the map SDK, written for this project: the departure or arrival place of a route section.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.TransitLocation;

public class Location {

    static {
        TransitLocation.setLocationFactory(Location::new);
    }

    private final TransitLocation impl;

    private Location(TransitLocation impl) {
        this.impl = impl;
    }

    public enum LocationType {
        DEPARTURE,
        ARRIVAL
    }

    public Address getAddress() {
        return impl.getAddress();
    }

    public Station getStation() {
        return impl.getStation();
    }

    public AccessPoint getAccessPoint() {
        return impl.getAccessPoint();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && impl.equals(((Location) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
