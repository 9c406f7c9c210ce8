/*
 * Builds a station value from a native station record of type ak: name, short name, address,
 * coordinate, facility flags, platform count, update time and the station's lines. Every field is
 * assigned only in the constructor and then exposed through getters. The line and line-category
 * collections are filled in the same loop, so every line contributes its category. toStation wraps
 * an instance in the public Station type through the factory installed by setStationFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.ak;
import com.here.a.a.a.a.s;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Internal representation of {@link Station}.
 *
 *
 */
public class StationInfo {
    static {
        ci.a(Station.class);
    }
    private String  stationId;
    private String  stationName;
    private String  shortName;
    private boolean hasElevator;
    private boolean hasParking;
    private boolean hasRestroom;
    private boolean isSearchable;
    private Address address;
    private GeoCoordinate coordinate;
    private Collection<Line> lines;
    private Set<LineCategory> lineCategories;
    private int platformCount;
    private long lastUpdated;


    /**
     * Address and coordinate both come from station.b_3, and the coordinate is taken from its
     * field a.
     */
    protected StationInfo(ak station) {
        stationId = station.a;
        stationName = station.d.c("");
        shortName = station.j.c("");

        address = AddressAdapter.toAddress(new AddressAdapter(station.b_3));
        coordinate = GeoCoordinateUtils.toGeoCoordinate(station.b_3.a);

        hasElevator = station.g.c(false);
        hasParking = station.h.c(false);
        hasRestroom = station.i.c(false);
        isSearchable = station.c;
        platformCount = station.e.c(-1);
        lastUpdated = station.f.c(-1L);

        // A station with no lines gets shared empty collections. These still equal any empty list
        // or set, so equals and hashCode do not depend on which branch ran.
        Collection<s> nativeLines = station.a();
        if (nativeLines.isEmpty()) {
            lines = Collections.emptyList();
            lineCategories = Collections.emptySet();
        } else {
            // lines keeps the native order and any duplicates, while lineCategories is a HashSet,
            // so categories that compare equal collapse: three lines of one category yield three
            // lines but one category.
            lines = new ArrayList<Line>(nativeLines.size());
            lineCategories = new HashSet<LineCategory>();
            for (s nativeLine : nativeLines) {
                lines.add(LineImpl.toLine(new LineImpl(nativeLine)));
                lineCategories.add(LineCategoryImpl.toLineCategory(new LineCategoryImpl(nativeLine)));
            }
        }
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public boolean hasElevator() {
        return hasElevator;
    }

    public boolean hasParking() {
        return hasParking;
    }

    public boolean hasRestroom() {
        return hasRestroom;
    }

    public boolean isSearchable() {
        return isSearchable;
    }

    public String getShortName() {
        return shortName;
    }

    public Address getAddress() {
        return address;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public Collection<Line> getLines() {
        // Returns a read-only view, not a copy; add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableCollection(lines);
    }

    public Set<LineCategory> getLineCategories() {
        return Collections.unmodifiableSet(lineCategories);
    }

    public int getPlatformCount() {
        return platformCount;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        // Address, short name, facility flags, platform count and update time are not compared, so
        // records differing only in those are equal; lines are compared as Lists, so their order
        // matters.
        StationInfo that = (StationInfo) o;
        return stationId.equals(that.stationId) &&
                stationName.equals(that.stationName) &&
                coordinate.equals(that.coordinate) &&
                lines.equals(that.lines) &&
                lineCategories.equals(that.lineCategories);
    }

    @Override
    public int hashCode() {
        // Chains exactly the fields that equals compares, so equal instances hash the same.
        int result = stationId.hashCode();
        result = 31 * result + stationName.hashCode();
        result = 31 * result + coordinate.hashCode();
        result = 31 * result + lines.hashCode();
        result = 31 * result + lineCategories.hashCode();
        return result;
    }

    private static ap<Station,StationInfo> stationFactory;

    public static void setStationFactory(ap<Station,StationInfo> factory) {
        stationFactory = factory;
    }

    static Station toStation(StationInfo station) {
        // Null maps to null; any other value needs setStationFactory to have been called first,
        // since the call goes straight to stationFactory.
        return station != null ? stationFactory.a(station) : null;
    }

}
