/*
 * Turns a backend departure-or-arrival record `u` into a location. The constructor records the
 * location's kind, optional address and station, coordinate, name, optional access point, time,
 * and optional real-time info. It requires an address or a station and takes the coordinate from
 * the address, falling back to the station. Instances are read through getters and compared over
 * every field except locationType and coordinate. toLocation wraps an instance in the public
 * Location type through the factory set with setLocationFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.android.mpa.urbanmobility.Address;
import com.here.android.mpa.urbanmobility.Location;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectFactory;

import java.util.Date;

public class TransitLocation
{
    static {
        ClassInitializer.initialize(Location.class);
    }

    private static ObjectFactory<Location, TransitLocation> locationFactory;

    private Location.LocationType locationType;
    private Address address;
    private Station station;
    private GeoCoordinate coordinate;
    private String name;
    private AccessPoint accessPoint;
    private Date time;
    private boolean realTime;
    private RealTimeInfo realTimeInfo;

    protected TransitLocation(com.here.a.a.a.a.u departureOrArrival)
    {
        // Only a `k` instance counts as a departure; any other `u`, whatever its subtype, becomes
        // ARRIVAL.
        locationType = departureOrArrival instanceof com.here.a.a.a.a.k
                ? Location.LocationType.DEPARTURE
                : Location.LocationType.ARRIVAL;
        // Address and station are each converted only when their c() call returns true; otherwise
        // the field stays null.
        address = departureOrArrival.d.c()
                ? AddressAdapter.toAddress(new AddressAdapter(departureOrArrival.d.b()))
                : null;

        station = departureOrArrival.e.c()
                ? StationInfo.toStation(new StationInfo(departureOrArrival.e.b()))
                : null;

        // The coordinate below must come from one of these two, and without this check
        // station.getCoordinate() would throw NullPointerException.
        if (address == null && station == null) {
            throw new IllegalArgumentException("Both Address and Station can't be null.");
        }

        // The address wins when both exist. For example, a record with an address and a station
        // takes the address's coordinate.
        coordinate = address != null ? address.getCoordinate() : station.getCoordinate();
        name = departureOrArrival.f.c("");
        accessPoint = departureOrArrival.i.c()
                ? AccessPointImpl.toAccessPoint(new AccessPointImpl(departureOrArrival.i.b()))
                : null;

        // time may be null; getTime, equals and hashCode all handle that case.
        time = departureOrArrival.g.c(null);
        realTime = departureOrArrival.h.c();
        // realTimeInfo is built only when realTime is true and stays null otherwise.
        realTimeInfo = realTime
                ? RealTimeInfoAdapter.toRealTimeInfo(new RealTimeInfoAdapter(departureOrArrival.h.b()))
                : null;
    }

    public Location.LocationType getLocationType()
    {
        return locationType;
    }

    public Address getAddress()
    {
        return address;
    }

    public Station getStation()
    {
        return station;
    }

    public GeoCoordinate getCoordinate()
    {
        return coordinate;
    }

    public String getName()
    {
        return name;
    }

    public AccessPoint getAccessPoint()
    {
        return accessPoint;
    }

    public Date getTime()
    {
        // Returns a copy so callers cannot change the stored time.
        return time != null ? new Date(time.getTime()): null;
    }

    public boolean isRealTime()
    {
        return realTime;
    }

    public RealTimeInfo getRealTimeInfo()
    {
        return realTimeInfo;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TransitLocation that = (TransitLocation) o;

        // locationType and coordinate are not compared here, and hashCode omits them too, so a
        // departure and an arrival with the same other fields are equal and hash alike.
        if (realTime != that.realTime
                || (address != null ? !address.equals(that.address) : that.address != null)
                || (station != null ? !station.equals(that.station) : that.station != null)
                || (name != null ? !name.equals(that.name) : that.name != null)
                || (accessPoint != null ? !accessPoint.equals(that.accessPoint) : that.accessPoint != null)
                || (time != null ? !time.equals(that.time) : that.time != null)
                || (realTimeInfo != null ? !realTimeInfo.equals(that.realTimeInfo) : that.realTimeInfo != null))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = (address != null ? address.hashCode() : 0);
        result = 31 * result + (station != null ? station.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (realTime ? 1 : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }

    public static void setLocationFactory(ObjectFactory<Location, TransitLocation> lf)
    {
        locationFactory = lf;
    }

    static Location toLocation(TransitLocation transitLocation) {
        // Null gives null; any other input needs setLocationFactory to have been called.
        return transitLocation != null ? locationFactory.create(transitLocation) : null;
    }
}
