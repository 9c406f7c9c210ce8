/*
 * Turns one route record from an online transit answer into public route sections, each with
 * departure and arrival locations, geometry, an optional line, maneuvers and intermediate stops,
 * and keeps the plan's first and last waypoints as start and destination. toRoute joins start,
 * every section geometry and destination into one point list for the map Route, which also holds
 * this object so the transit details stay reachable from it. Sections and their inner lists are
 * built once in the constructor and handed out only as read-only views.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.t;
import com.here.a.a.a.a.v;
import com.here.a.a.a.a.w;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.TicketCollection;
import com.here.transit.client.api.model.TransitIntermediateStop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A transit route: the plan's start and destination, the sections of one route record and its
 * tickets.
 */
public class TransitRouteImpl {

  private GeoCoordinate start;
  private GeoCoordinate destination;
  private List<RouteSection> sections;
  private TicketCollection tickets;

  /**
   * The plan needs at least one waypoint; with exactly one, getWaypointCount() - 1 is 0, so start
   * and destination are the same point.
   */
  protected TransitRouteImpl(RoutePlan plan, w route) {
    start = plan.getWaypoint(0);
    destination = plan.getWaypoint(plan.getWaypointCount() - 1);
    sections = new ArrayList<RouteSection>(route.a().size());
    for (t section : route.a()) {
      // A section without a line is walked.
      List<Maneuver> maneuvers = new ArrayList<Maneuver>(section.a().size());
      for (v maneuver : section.a()) {
        maneuvers.add(RouteManeuver.toManeuver(new RouteManeuver(maneuver)));
      }
      List<IntermediateStop> stops = new ArrayList<IntermediateStop>(section.b().size());
      for (TransitIntermediateStop stop : section.b()) {
        stops.add(IntermediateStopImpl.toIntermediateStop(new IntermediateStopImpl(stop)));
      }
      // Each section's line is built only when section.c reports one present, otherwise it is
      // null; maneuvers and stops keep the record's order.
      sections.add(new RouteSection(
          TransitLocation.toLocation(new TransitLocation(section.a)),
          TransitLocation.toLocation(new TransitLocation(section.b)),
          GeoCoordinateUtils.toGeoCoordinateList(section.d),
          section.c.c() ? LineImpl.toLine(new LineImpl(section.c.b())) : null,
          Collections.unmodifiableList(maneuvers),
          Collections.unmodifiableList(stops)));
    }
    tickets = TicketList.toTicketCollection(new TicketList(route.b));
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

  public TicketCollection getTickets() {
    return tickets;
  }

  /**
   * The route through the start, each section's geometry and the destination, holding this route
   * for drawing. Null maps to null.
   */
  static Route toRoute(TransitRouteImpl impl) {
    if (impl == null) {
      return null;
    }
    // Points are concatenated without removing duplicates, so two sections of 3 and 2 points give
    // 1 + 3 + 2 + 1 = 7 points, even if a geometry repeats the start.
    List<GeoCoordinate> points = new ArrayList<GeoCoordinate>();
    points.add(impl.start);
    for (RouteSection section : impl.sections) {
      points.addAll(section.getGeometry());
    }
    points.add(impl.destination);
    return new Route(points, impl);
  }
}
