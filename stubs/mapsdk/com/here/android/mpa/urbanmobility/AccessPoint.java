// Plain stand-in for the map SDK, written for this project: an access point of a station.
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.urbanmobility.AccessPointImpl;

public class AccessPoint {

    static {
        AccessPointImpl.setFactory(AccessPoint::new);
    }

    private final AccessPointImpl impl;

    private AccessPoint(AccessPointImpl impl) {
        this.impl = impl;
    }

    public GeoCoordinate getCoordinate() {
        return impl.getLocation();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessPoint && impl.equals(((AccessPoint) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
