/*
 * Converts transit client coordinates and polylines into GeoCoordinate objects, and compares two
 * coordinates within a fixed tolerance.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class GeoCoordinateUtils {

  public static GeoCoordinate toGeoCoordinate(com.here.transit.client.api.model.TransitCoordinate point) {
    GeoCoordinate geoCoordinate = null;
    // Altitude is passed only when the raw point has one; otherwise the two-argument constructor
    // is used.
    if (point.altitude.isPresent()) {
      geoCoordinate = new GeoCoordinate(point.latitude, point.longitude, point.altitude.get());
    } else {
      geoCoordinate = new GeoCoordinate(point.latitude, point.longitude);
    }
    return geoCoordinate;
  }

  public static boolean isDifferent(GeoCoordinate c1, GeoCoordinate c2) {
    boolean result = false;
    // Each axis is compared separately with a tolerance of 1e-06. For example, latitudes
    // 52.5000000 and 52.5000005 differ by 5e-07 and count as the same.
    if (Math.abs(c1.getLongitude() - c2.getLongitude()) > 1e-06) {
      result = true;
    } else if (Math.abs(c1.getLatitude() - c2.getLatitude()) > 1e-06) {
      result = true;
    } else if (Math.abs(c1.getAltitude() - c2.getAltitude())  > 1e-06) {
      result = true;
    }
    return result;
  }

  public static List<GeoCoordinate> toGeoCoordinateList(com.here.transit.client.api.model.TransitPolyline item) {
    // The output list has the same order and size as the polyline's coordinate list.
    List<GeoCoordinate> points = new ArrayList<GeoCoordinate>(item.getCoordinates().size());
    for (com.here.transit.client.api.model.TransitCoordinate point : item.getCoordinates()) {
      points.add(GeoCoordinateUtils.toGeoCoordinate(point));
    }
    return points;
  }
}
