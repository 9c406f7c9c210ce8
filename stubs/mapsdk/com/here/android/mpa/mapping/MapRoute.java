/*
 * Plain stand-in for the map SDK's drawn route, written for this project (the SDK is not
 * available; nothing is drawn). It holds its route and colour.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.routing.Route;

public class MapRoute extends MapObject
{
    /** How a route is drawn: as the main route or as a secondary one. */
    public enum RenderType
    {
        PRIMARY, SECONDARY
    }

    private final Route route;
    private int color = 0;

    public MapRoute(final Route route)
    {
        this.route = route;
    }

    public Route getRoute() { return route; }

    public void setColor(final int color) { this.color = color; }
}
