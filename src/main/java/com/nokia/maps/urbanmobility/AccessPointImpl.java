/*
 * Holds one transit access point taken from an AccessPointData model: a GeoCoordinate built from
 * its latitude and longitude, plus a name and an address. Equality and hashing combine all three
 * fields, so two instances built from equal data compare equal. The public AccessPoint is produced
 * through a factory installed with setFactory, which toAccessPoint needs before it is given a
 * non-null instance.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.urban.mobility.client.model.AccessPointData;
import com.here.urban.mobility.client.model.Coordinate;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

public class AccessPointImpl {

	static {
		ClassInitializer.ensureInitialized(AccessPoint.class);
	}

	private static Creator<AccessPoint, AccessPointImpl> factory;

	private GeoCoordinate location;
	private String name;
	private String address;

	protected AccessPointImpl(AccessPointData accessPoint) {
		Coordinate coords = accessPoint.coordinate;
		this.location = new GeoCoordinate(coords.latitude, coords.longitude);
		// An absent name or address is stored as the empty string, which keeps equals and hashCode
		// free of nulls for these two fields.
		this.name = accessPoint.name.orElse("");
		this.address = accessPoint.address.orElse("");
	}

	public GeoCoordinate getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AccessPointImpl that = (AccessPointImpl) o;

		if (!location.equals(that.location)) return false;
		if (!name.equals(that.name)) return false;
		return address.equals(that.address);

	}

	@Override
	public int hashCode() {
		int result = location.hashCode();
		result = 31 * result + name.hashCode();
		result = 31 * result + address.hashCode();
		return result;
	}

	public static void setFactory(Creator<AccessPoint, AccessPointImpl> accessPointFactory) {
		AccessPointImpl.factory = accessPointFactory;
	}

	static AccessPoint toAccessPoint(AccessPointImpl accessPointImpl) {
		return accessPointImpl != null ? factory.create(accessPointImpl) : null;
	}
}
