/*
 * Holds the coordinate converted from the raw ab record's field a, and compares two adapters by
 * that coordinate alone. Loading the class hands Address.class to ci.a. toAddress turns an adapter
 * into the public Address through the factory that setFactory installs.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.ab;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

/**
 * Internal representation of {@link Address}: the address of a station or location.
 */
public class AddressAdapter {
    static {
        ci.a(Address.class);
    }

    private GeoCoordinate coordinate;

    protected AddressAdapter(ab address) {
        coordinate = GeoCoordinateUtils.toGeoCoordinate(address.a);
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        AddressAdapter that = (AddressAdapter) o;
        return coordinate.equals(that.coordinate);
    }

    @Override
    public int hashCode() {
        return coordinate.hashCode();
    }

    private static ap<Address, AddressAdapter> factory;

    public static void setFactory(ap<Address, AddressAdapter> factory) {
        AddressAdapter.factory = factory;
    }

    /**
     * A null adapter gives null without using the factory. Any other adapter needs setFactory to
     * have run first, because a null factory throws NullPointerException.
     */
    static Address toAddress(AddressAdapter address) {
        return address != null ? factory.a(address) : null;
    }
}
