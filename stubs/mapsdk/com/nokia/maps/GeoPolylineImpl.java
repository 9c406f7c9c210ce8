// Plain stand-in for the map SDK, written for this project: a polyline over a list of coordinates.
package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.List;

public class GeoPolylineImpl {

    private final List<GeoCoordinate> points;

    public GeoPolylineImpl(List<GeoCoordinate> points) {
        this.points = points;
    }

    public boolean isValid() {
        return points != null;
    }

    public int getNumberOfPoints() {
        return points.size();
    }

    /** The smallest box holding every point: top-left (north-west) and bottom-right (south-east). */
    public GeoBoundingBox getBoundingBox() {
        double north = -90, south = 90, west = 180, east = -180;
        for (GeoCoordinate point : points) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(north, west), new GeoCoordinate(south, east));
    }
}
