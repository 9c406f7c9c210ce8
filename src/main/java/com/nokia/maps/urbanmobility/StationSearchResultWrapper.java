/*
 * Converts a station search response of type al into a list of public Station objects and a
 * collection of public Line objects, all built once in the constructor and then exposed read-only.
 * Each station goes through StationInfo.toStation, so the StationInfo factory must be set before a
 * non-empty response is wrapped, and toSearchResult needs setFactory to have been called.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.ak;
import com.here.a.a.a.a.al;
import com.here.a.a.a.a.s;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Internal class, returned in OnRequestExecutionListener from launching StationSearchRequest.
 *
 *
 */
public class StationSearchResultWrapper {

    static {
        ci.a(StationSearchResult.class);
    }

    private List<Station> stations;
    private Collection<Line> lines;

    public StationSearchResultWrapper(al result) {
        // When result.a() is true no iteration happens and a shared empty list is used; otherwise
        // stations keep the response's iteration order.
        if (result.a()) {
            stations = Collections.emptyList();
        } else {
            stations = new ArrayList<Station>();
            for (ak station : result) {
                stations.add(StationInfo.toStation(new StationInfo(station)));
            }
        }

        Collection<s> nativeResultLines = result.b();
        if (nativeResultLines.isEmpty()) {
            lines = Collections.emptySet();
        } else {
            // A HashSet holds the result lines, so lines that compare equal are kept once and
            // their order is not preserved.
            lines = new HashSet<Line>();
            for (s nativeLine : nativeResultLines) {
                lines.add(LineImpl.toLine(new LineImpl(nativeLine)));
            }
        }
    }

    public List<Station> getStations() {
        return Collections.unmodifiableList(stations);
    }

    public Collection<Line> getLines() {
        return Collections.unmodifiableCollection(lines);
    }

    private static ap<StationSearchResult, StationSearchResultWrapper> factory;

    public static void setFactory(ap<StationSearchResult, StationSearchResultWrapper> factory) {
        StationSearchResultWrapper.factory = factory;
    }

    static StationSearchResult toSearchResult(StationSearchResultWrapper searchResult) {
        return searchResult != null ? factory.a(searchResult) : null;
    }
}
