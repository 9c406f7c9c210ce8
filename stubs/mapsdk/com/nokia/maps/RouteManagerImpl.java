// Plain stand-in for the map SDK, written for this project: runs a route manager's calculation
// and cancels it. A cancelled calculation reports ROUTING_CANCELLED at once and nothing later; a
// calculation that fails to start reports only through its returned error.
package com.nokia.maps;

import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;

import java.util.List;

public class RouteManagerImpl {

    private RouteManager.Listener running;

    public static RouteManagerImpl a(RouteManager manager) {
        return new RouteManagerImpl();
    }

    /** Cancels the running calculation; false when none is running. */
    public boolean a() {
        RouteManager.Listener listener;
        synchronized (this) {
            listener = running;
            running = null;
        }
        if (listener == null) {
            return false;
        }
        listener.onCalculateRouteFinished(RouteManager.Error.ROUTING_CANCELLED, null);
        return true;
    }

    public RouteManager.Error a(RouteManager manager, RoutePlan plan, final RouteManager.Listener listener) {
        synchronized (this) {
            running = listener;
        }
        RouteManager.Error error = manager.calculateRoute(plan, new RouteManager.Listener() {
            @Override
            public void onProgress(int percentage) {
                if (isRunning(listener)) {
                    listener.onProgress(percentage);
                }
            }

            @Override
            public void onCalculateRouteFinished(RouteManager.Error error, List<RouteResult> results) {
                if (finish(listener)) {
                    listener.onCalculateRouteFinished(error, results);
                }
            }
        });
        if (error != RouteManager.Error.NONE) {
            finish(listener);
        }
        return error;
    }

    private synchronized boolean isRunning(RouteManager.Listener listener) {
        return running == listener;
    }

    private synchronized boolean finish(RouteManager.Listener listener) {
        boolean wasRunning = running == listener;
        if (wasRunning) {
            running = null;
        }
        return wasRunning;
    }
}
