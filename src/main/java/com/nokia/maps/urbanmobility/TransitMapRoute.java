/*
 * Draws a transit route on the map as polylines. Each section with geometry gets one polyline
 * colored by its line's style. Short two-point connectors join consecutive points such as the
 * route start, stops, access points and the destination. createPolylines builds these only for a
 * TransitRouteImpl and records a normal/secondary color pair for each polyline whose color must
 * follow the render type. updateColors reapplies those pairs and gives every other polyline the
 * route color from getColor. Both methods share the polylineColors map, which is cleared at each
 * rebuild.
 */
package com.nokia.maps.urbanmobility;

import android.graphics.Color;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.nokia.maps.MapRouteImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitMapRoute extends MapRouteImpl
{
    static final int PRIMARY_COLOR = Color.rgb(42, 52, 62);  // Blue-grey
    static final int SECONDARY_COLOR = Color.rgb(142, 152, 162);
    /**
     * Mask ANDed with a line color to get its secondary color: it keeps the RGB bits and caps
     * alpha at 0x88. For example, opaque 0xFF336699 becomes 0x88336699.
     */
    static final int FADED_COLOR = Color.argb(0x88, 255, 255, 255);

    /**
     * normalColor is used for any render type except SECONDARY, which uses secondaryColor.
     */
    private static class PolylineColors {
        public int normalColor;
        public int secondaryColor;

        public PolylineColors(int normalColor, int secondaryColor) {
            this.normalColor = normalColor;
            this.secondaryColor = secondaryColor;
        }
    }

    // Collects the section polylines and the connecting segments drawn between consecutive coordinates
    private class SectionPolylineBuilder {
        /**
         * The anchor for the next connector. It stays null until setStart or the first
         * addCoordinate, and that first coordinate only sets the anchor without drawing.
         */
        private GeoCoordinate lastCoordinate = null;
        /**
         * Set by markBreak and cleared when a segment is drawn, so only the first connector after
         * a break gets the break colors.
         */
        private boolean hasBreak = false;

        public List<MapPolyline> polylines = new ArrayList<MapPolyline>();

        public void markBreak() {
            hasBreak = true;
        }

        public void addCoordinate(GeoCoordinate coordinate) {
            if (lastCoordinate == null) {
                lastCoordinate = coordinate;
            } else {
                // A coordinate that isDifferent reports as the same as the anchor is skipped. The
                // skip leaves hasBreak set and the anchor in place.
                if (GeoCoordinateUtils.isDifferent(coordinate, lastCoordinate)) {
                    polylines.add(createSegment(lastCoordinate, coordinate));
                    hasBreak = false;

                    lastCoordinate = coordinate;
                }
            }
        }

        public void setStart(GeoCoordinate coordinate) {
            // Moves the anchor without drawing. Used for the route start and to jump to a
            // section's last geometry point, so no connector is drawn across a section polyline.
            lastCoordinate = coordinate;
        }

        public void addPolyline(MapPolyline polyline) {
            polylines.add(polyline);
        }

        private MapPolyline createSegment(GeoCoordinate from, GeoCoordinate to) {
            GeoPolyline geo_poly = new GeoPolyline();
            geo_poly.add(from);
            geo_poly.add(to);
            MapPolyline pl = new MapPolyline(geo_poly);

            // Break connectors get the fixed primary/secondary pair and are registered so
            // updateColors can recolor them. Any other connector just takes the route's current
            // color.
            if (hasBreak) {
                PolylineColors colors = new PolylineColors(PRIMARY_COLOR, SECONDARY_COLOR);
                polylineColors.put(pl, colors);
                pl.setLineColor(
                        renderType == MapRoute.RenderType.SECONDARY
                                ? colors.secondaryColor
                                : colors.normalColor);
            } else {
                pl.setLineColor(getColor());
            }

            pl.setLineWidth(20);
            return pl;
        }
    }

    /**
     * Holds entries only for break connectors and for sections that have a line. updateColors uses
     * the map to choose each polyline's color.
     */
    private Map<MapPolyline, PolylineColors> polylineColors = new HashMap<MapPolyline, PolylineColors>();

    @Override
    protected void createPolylines()
    {
        // Any other route type produces no polylines here.
        if (routeImpl instanceof TransitRouteImpl) {
            TransitRouteImpl route = (TransitRouteImpl) routeImpl;

            // Cleared first so color pairs from a previous build do not remain for polylines that
            // are no longer drawn.
            polylineColors.clear();

            // Section-matched segments
            SectionPolylineBuilder segmentBuilder = new SectionPolylineBuilder();

            List<RouteSection> sections = route.getSections();

            // Points are fed in this order for each section: departure address, station, access
            // point, geometry, arrival access point, station, address. Example: start S, then a
            // section with departure station D and geometry G0..Gn, gives connectors S-D and D-G0,
            // the section polyline, and the anchor moves to Gn.
            segmentBuilder.setStart(route.getStart());

            for (RouteSection section : sections) {
                if (section.getDepartureLocation().getAddress() != null) {
                    segmentBuilder.addCoordinate(section.getDepartureLocation().getAddress().getCoordinate());
                }

                if (section.getDepartureLocation().getStation() != null) {
                    segmentBuilder.addCoordinate(section.getDepartureLocation().getStation().getCoordinate());
                }

                if (section.getDepartureLocation().getAccessPoint() != null) {
                    // The break is marked before the departure access point, so the connector
                    // leading to it gets the break colors.
                    segmentBuilder.markBreak();
                    segmentBuilder.addCoordinate(section.getDepartureLocation().getAccessPoint().getCoordinate());
                }

                // drawing polylines

                if (section.getGeometry().size() > 1) {
                    // Copied for GeoPolyline. A section with fewer than two points draws nothing
                    // and leaves the anchor unchanged.
                    List<GeoCoordinate> geometry = new ArrayList<GeoCoordinate>(section.getGeometry());
                    segmentBuilder.addCoordinate(geometry.get(0));

                    MapPolyline polyline = new MapPolyline(new GeoPolyline(geometry));
                    applyLineColor(polyline, section);
                    polyline.setLineWidth(20);

                    segmentBuilder.addPolyline(polyline);
                    segmentBuilder.setStart(geometry.get(geometry.size() - 1));
                }

                if (section.getArrivalLocation().getAccessPoint() != null) {
                    segmentBuilder.addCoordinate(section.getArrivalLocation().getAccessPoint().getCoordinate());
                    // The break is marked after the arrival access point, so the connector leaving
                    // it gets the break colors.
                    segmentBuilder.markBreak();
                }

                if (section.getArrivalLocation().getStation() != null) {
                    segmentBuilder.addCoordinate(section.getArrivalLocation().getStation().getCoordinate());
                }

                if (section.getArrivalLocation().getAddress() != null) {
                    segmentBuilder.addCoordinate(section.getArrivalLocation().getAddress().getCoordinate());
                }
            }

            // Final connector to the destination; it is skipped if the destination matches the
            // last point.
            segmentBuilder.addCoordinate(route.getDestination());

            // The polylines go into mapPolylines, which updateColors iterates, and are also added
            // to polylineGroup.
            mapPolylines.addAll(segmentBuilder.polylines);

            for(MapPolyline p : segmentBuilder.polylines) {
                polylineGroup.add(p);
            }
        }
    }

    @Override
    protected void updateColors()
    {
        // Apply route segment colors
        for(MapPolyline p : mapPolylines) {
            // Polylines with a recorded pair follow the render type; every other polyline takes
            // the route color.
            if (polylineColors.containsKey(p)) {
                PolylineColors colors = polylineColors.get(p);
                p.setLineColor(
                        renderType == MapRoute.RenderType.SECONDARY
                                ? colors.secondaryColor
                                : colors.normalColor);
            } else {
                p.setLineColor(getColor());
            }
        }

        redraw();
    }

    @Override
    public Route getRoute()
    {
        // The cast assumes routeImpl is a TransitRouteImpl; any other type throws
        // ClassCastException.
        return TransitRouteImpl.toRoute((TransitRouteImpl) routeImpl);
    }

    private void applyLineColor(MapPolyline polyline, RouteSection section) {
        if (section.getLine() != null) {
            int color = section.getLine().getStyle().getColor();
            // Example: a line color of 0xFF00AA00 gives a secondary color of 0x8800AA00.
            int secondaryColor = FADED_COLOR & color;

            polylineColors.put(polyline, new PolylineColors(color, secondaryColor));
            polyline.setLineColor(renderType == MapRoute.RenderType.SECONDARY ? secondaryColor : color);
        } else {
            // A section with no line uses the route color and gets no map entry, so updateColors
            // also gives it getColor().
            polyline.setLineColor(getColor());
        }
    }
}
