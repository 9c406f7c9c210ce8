/*
 * Converts a backend multi-board response `z` into public objects: each station with its departure
 * board, and each line. Both lists are filled once in the constructor and exposed only as
 * unmodifiable views. equals and hashCode use both lists. MultiBoardRequestImpl.parseResponse
 * creates instances and turns them into MultiBoardResult through toMultiBoardResult, which needs
 * setFactory to have been called first.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MultiBoardResultImpl
{
    static {
        ClassInitializer.initialize(MultiBoardResult.class);
    }

    private static ObjectFactory<MultiBoardResult, MultiBoardResultImpl> factory;

    private List<StationWithDepartureBoard> stations;
    private Collection<Line> lines;

    public Collection<StationWithDepartureBoard> getStations()
    {
        // Typed as Collection but backed by a List, so iteration follows the response's station
        // order.
        return Collections.unmodifiableList(stations);
    }

    public Collection<Line> getLines()
    {
        return Collections.unmodifiableCollection(lines);
    }

    /**
     * response must be non-null, and its a() and b() results are dereferenced without null checks.
     */
    protected MultiBoardResultImpl(com.here.a.a.a.a.z response)
    {
        List<com.here.a.a.a.a.am> stationList = response.a();
        if (!stationList.isEmpty()) {
            stations = new ArrayList<StationWithDepartureBoard>(stationList.size());
            for (com.here.a.a.a.a.am s : stationList) {
                // Each backend station is wrapped in StationWithBoard and then converted to the
                // public StationWithDepartureBoard.
                stations.add(StationWithBoard.toStationWithDepartureBoard(new StationWithBoard(s)));
            }
        } else {
            // An empty response shares Collections.emptyList(), which still compares equal to any
            // other empty List.
            stations = Collections.emptyList();
        }

        Collection<com.here.a.a.a.a.s> lineList = response.b();
        if (!lineList.isEmpty()) {
            lines = new ArrayList<Line>(lineList.size());
            for (com.here.a.a.a.a.s l : lineList) {
                lines.add(LineImpl.toLine(new LineImpl(l)));
            }
        } else {
            lines = Collections.emptyList();
        }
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

        MultiBoardResultImpl that = (MultiBoardResultImpl) o;

        // Both fields are always an ArrayList or emptyList, so these comparisons go element by
        // element and in order.
        if (!stations.equals(that.stations) || !lines.equals(that.lines)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = stations.hashCode();
        result = 31 * result + lines.hashCode();
        return result;
    }

    public static void setFactory(ObjectFactory<MultiBoardResult, MultiBoardResultImpl> factory) {
        MultiBoardResultImpl.factory = factory;
    }

    static MultiBoardResult toMultiBoardResult(MultiBoardResultImpl impl) {
        return impl != null ? factory.create(impl) : null;
    }
}
