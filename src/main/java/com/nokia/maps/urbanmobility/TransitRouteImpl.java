package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.urbanmobility.RouteSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A transit route: its start, destination and sections.
 */
public class TransitRouteImpl {

  private GeoCoordinate start;
  private GeoCoordinate destination;
  private List<RouteSection> sections;

  protected TransitRouteImpl(GeoCoordinate start, GeoCoordinate destination, List<RouteSection> sections) {
    this.start = start;
    this.destination = destination;
    this.sections = sections;
  }

  public GeoCoordinate getStart() {
    return start;
  }

  public GeoCoordinate getDestination() {
    return destination;
  }

  public List<RouteSection> getSections() {
    return Collections.unmodifiableList(sections);
  }

  /**
   * The route through the start, each section's geometry and the destination. Null maps to null.
   */
  static Route toRoute(TransitRouteImpl impl) {
    if (impl == null) {
      return null;
    }
    List<GeoCoordinate> points = new ArrayList<GeoCoordinate>();
    points.add(impl.start);
    for (RouteSection section : impl.sections) {
      points.addAll(section.getGeometry());
    }
    points.add(impl.destination);
    return new Route(points);
  }
}
