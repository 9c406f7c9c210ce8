// Plain stand-in for the map SDK, written for this project: an address.
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.urbanmobility.AddressAdapter;

public class Address {

    static {
        AddressAdapter.setFactory(Address::new);
    }

    private final AddressAdapter impl;

    private Address(AddressAdapter impl) {
        this.impl = impl;
    }

    public GeoCoordinate getCoordinate() {
        return impl.getCoordinate();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Address && impl.equals(((Address) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
