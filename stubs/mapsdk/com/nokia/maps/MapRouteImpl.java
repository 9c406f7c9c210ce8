// Plain stand-in for the map SDK, written for this project: a route drawn as polylines. Nothing is
// rendered; redraw rebuilds the polylines through createPolylines.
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

    public int getColor() {
        return color;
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
