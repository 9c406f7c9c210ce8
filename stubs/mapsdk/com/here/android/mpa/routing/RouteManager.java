/*
 * Plain stand-in for the map SDK's route calculation, written for this project (the SDK is not
 * available; there is no road network). calculateRoute makes a route of straight legs through the
 * plan's waypoints and hands it to the listener from the main looper, as an asynchronous
 * calculation would: onProgress after each leg, then onCalculateRouteFinished. A plan with fewer
 * than two waypoints gives INVALID_PARAMETERS, returned and handed to the listener the same way.
 */
package com.here.android.mpa.routing;

import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteManager
{
    public enum Error
    {
        NONE, INVALID_PARAMETERS, NO_END_POINT, NO_START_POINT, GRAPH_DISCONNECTED, GRAPH_DISCONNECTED_CHECK_OPTIONS,
        NO_END_POINT_CHECK_OPTIONS, CANNOT_DO_PEDESTRIAN, ROUTING_CANCELLED, ROUTE_CORRUPTED, INVALID_CREDENTIALS,
        OPERATION_NOT_ALLOWED, REQUEST_TIMEOUT, NO_CONNECTIVITY, VIOLATES_OPTIONS, INSUFFICIENT_MAP_DATA, OUT_OF_MEMORY
    }

    /** Where routes are calculated: AUTO lets the online service be used. */
    public enum a
    {
        AUTO, ONLINE
    }

    public interface Listener
    {
        void onProgress(int percentage);

        void onCalculateRouteFinished(Error error, List<RouteResult> results);
    }

    private final a variant = a.AUTO;

    public a a() { return variant; }

    public Error calculateRoute(final RoutePlan plan, final Listener listener)
    {
        final List<GeoCoordinate> waypoints = new ArrayList<>(plan.waypoints);
        final Error error = waypoints.size() < 2 ? Error.INVALID_PARAMETERS : Error.NONE;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != Error.NONE)
                {
                    listener.onCalculateRouteFinished(error, Collections.<RouteResult>emptyList());
                    return;
                }
                final int legs = waypoints.size() - 1;
                for (int leg = 1; leg <= legs; leg++) { listener.onProgress(100 * leg / legs); }
                listener.onCalculateRouteFinished(error, Collections.singletonList(new RouteResult(new Route(waypoints))));
            }
        });
        return error;
    }
}
