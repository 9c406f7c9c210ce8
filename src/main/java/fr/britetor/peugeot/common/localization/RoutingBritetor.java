/*
 * Turns a vehicle's history records into map points for drawing its path. The constructor first
 * drops every record at exactly (0, 0). getPoints then converts the remaining records once and
 * caches them. getFirstPoint and getLastPoint read that cache, so getPoints or getGeoPolyline must
 * be called before them.
 */
package fr.britetor.peugeot.common.localization;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;

import fr.britetor.peugeot.common.collection.TargetHistoriesCollection;

import java.util.ArrayList;
import java.util.List;

public class RoutingBritetor {
    private List<TargetHistoriesCollection> collection = null;
    private List<GeoCoordinate> coordList = null;

    public RoutingBritetor(final List<TargetHistoriesCollection> aCollection)
    {
        collection = aCollection;
        cleanPath();
    }

    public GeoCoordinate getFirstPoint()
    {
        // Returns null when every record was filtered out; it reads coordList, which only
        // getPoints fills.
        return coordList.size() > 0 ? coordList.get(0) : null;
    }

    public GeoCoordinate getLastPoint()
    {
        return coordList.size() > 0 ? coordList.get(coordList.size() - 1) : null;
    }

    public List<GeoCoordinate> getPoints()
    {
        // The list is built once, on the first call, and later calls return the same cached list.
        if (coordList != null) { return coordList; }

        coordList = new ArrayList<>();
        for (final TargetHistoriesCollection anHistory : this.collection)
        {
            coordList.add(new GeoCoordinate(anHistory.getLatitude(), anHistory.getLongitude()));
        }
        return coordList;
    }

    public GeoPolyline getGeoPolyline()
    {
        return new GeoPolyline(getPoints());
    }

    private void cleanPath()
    {
        deleteZero();
    }

    private void deleteZero()
    {
        List<TargetHistoriesCollection> notDeleted = new ArrayList<>();
        for (final TargetHistoriesCollection anHistory : this.collection)
        {
            // A record is dropped only when both values are zero, so (0, 5) is kept while (0, 0)
            // is removed.
            if(!(anHistory.getLatitude() == 0 && anHistory.getLongitude() == 0))
            {
                notDeleted.add(anHistory);
            }
        }
        // Replaces the reference with a new filtered list, so the caller's list is left unchanged.
        this.collection = notDeleted;
    }

}
