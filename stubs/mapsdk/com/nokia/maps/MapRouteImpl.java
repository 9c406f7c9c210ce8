// Plain stand-in for the map SDK, written for this project: a route drawn as polylines. Nothing is
// rendered: redraw rebuilds the polylines through createPolylines, whenever the route is set; a
// change of colour or render type goes through updateColors.
package com.nokia.maps;

import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MapRouteImpl {

    protected Object routeImpl;
    protected MapRoute.RenderType renderType = MapRoute.RenderType.PRIMARY;
    protected final Collection<MapPolyline> mapPolylines = new ArrayList<MapPolyline>();
    protected final List<MapPolyline> polylineGroup = new ArrayList<MapPolyline>();
    private int color;

    /** Draws the route: its impl when it was made from one (a transit route), otherwise the route itself. */
    public void setRoute(Route route) {
        routeImpl = route.getImpl() != null ? route.getImpl() : route;
        redraw();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updateColors();
    }

    public void setRenderType(MapRoute.RenderType renderType) {
        this.renderType = renderType;
        updateColors();
    }

    public Collection<MapPolyline> getMapPolylines() {
        return new ArrayList<MapPolyline>(mapPolylines);
    }

    public void redraw() {
        mapPolylines.clear();
        polylineGroup.clear();
        createPolylines();
    }

    protected void createPolylines() {
    }

    protected void updateColors() {
    }

    public Route getRoute() {
        return routeImpl instanceof Route ? (Route) routeImpl : null;
    }
}
