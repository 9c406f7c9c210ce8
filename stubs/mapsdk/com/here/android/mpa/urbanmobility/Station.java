// Plain stand-in for the map SDK, written for this project: a station.
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.urbanmobility.StationInfo;
import java.util.Collection;

public class Station {

    static {
        StationInfo.setStationFactory(Station::new);
    }

    private final StationInfo impl;

    protected Station(StationInfo impl) {
        this.impl = impl;
    }

    public String getId() {
        return impl.getStationId();
    }

    public String getName() {
        return impl.getStationName();
    }

    public GeoCoordinate getCoordinate() {
        return impl.getCoordinate();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Station && impl.equals(((Station) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
