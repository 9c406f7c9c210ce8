/*
 * Plain stand-in for the map SDK's routing result, written for this project (the SDK is not
 * available). It holds one calculated route.
 */
package com.here.android.mpa.routing;

public class RouteResult
{
    private final Route route;

    RouteResult(final Route route)
    {
        this.route = route;
    }

    public Route getRoute() { return route; }
}
