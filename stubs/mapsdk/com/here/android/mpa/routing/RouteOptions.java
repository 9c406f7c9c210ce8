/*
 * Plain stand-in for the map SDK's routing options, written for this project (the SDK is not
 * available). It holds the transport mode and the route type (none set by default).
 */
package com.here.android.mpa.routing;

public class RouteOptions
{
    public enum TransportMode
    {
        PEDESTRIAN, PUBLIC_TRANSPORT
    }

    public enum Type
    {
        FASTEST
    }

    private TransportMode transportMode = null;
    private Type routeType = null;

    public RouteOptions()
    {
    }

    public RouteOptions(final RouteOptions options)
    {
        this.transportMode = options.transportMode;
        this.routeType = options.routeType;
    }

    public void setTransportMode(final TransportMode mode) { this.transportMode = mode; }

    public void setRouteType(final Type type) { this.routeType = type; }
}
