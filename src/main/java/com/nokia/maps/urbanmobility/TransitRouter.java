/*
 * Runs one public transport route calculation at a time and reports it to a Router.Listener as a
 * UMCalculateResult. calculateRoute sends an online request when the route manager variant is AUTO
 * or ONLINE, MapsEngine.C() is true and the plan has exactly two waypoints. Otherwise it runs
 * ChainedCheck and, if that passes, calculates locally in public transport mode.
 * calculateSubsequentRoute has only the online path. State is guarded by the router's monitor,
 * busy marks a running calculation, and finish is the one place that clears state and notifies.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.ci;
import com.nokia.maps.fg;
import com.nokia.maps.m;

import java.util.List;

/**
 * Internal class, handles calculation of routes that use public transport.
 *
 */
public final class TransitRouter {

    static {
        ci.a(UMRouter.class);
    }

    private static m<UMRouter, TransitRouter> routerFactory = null;

    /**
     * Copy of the plan for the current calculation; only this copy has its route options changed
     * by calculateWithRouteManager.
     */
    private RoutePlan routePlan = null;
    /**
     * The online request in flight, kept so cancel can stop it; finish resets it to null.
     */
    private RouteRequest<?> request = null;
    private String routeId = null;
    /**
     * Result being built for the current calculation; its identity also serves as the token that
     * asynchronous callbacks compare before touching state.
     */
    private RouteResult2 routeResult = null;
    private Router.Listener<UMCalculateResult, ErrorCode> listener = null;
    /**
     * True from the start of a calculation until finish; while true, both calculate methods refuse
     * new work with INVALID_OPERATION.
     */
    private boolean busy = false;
    private final RouteManager routeManager;
    private final RouteManagerImpl routeManagerImpl;

    public TransitRouter() {
        this.routeManager = new RouteManager();
        this.routeManagerImpl = RouteManagerImpl.a(this.routeManager);
    }

    public synchronized void calculateRoute(RoutePlan plan, Router.Listener<UMCalculateResult, ErrorCode> listener) {
        if (this.busy) {
            // The listener passed to this call, not the running one, receives the refusal, and the
            // running calculation continues unchanged.
            this.failInvalidOperation(listener);
        } else {
            this.busy = true;
            this.listener = listener;
            this.routePlan = new RoutePlan(plan);
            this.routeResult = new RouteResult2();
            this.routeResult.setRoutePlan(this.routePlan);
            this.routeResult.setRouteManager(this.routeManager);

            // Example: variant ONLINE, engine flag true and a plan with three waypoints takes the
            // else branch, so the fallback checks run instead of the online request.
            RouteManager.a variant = routeManager.a();
            if ((variant == RouteManager.a.AUTO || variant == RouteManager.a.ONLINE)
                    && (MapsEngine.C()
                        && this.routePlan.getWaypointCount() == 2)) {
                try {
                    this.request = new RouteRequestBuilder().createRouteRequest(plan, new ResponseHandler());
                    if (this.routeId != null) {
                        this.request.setRouteId(routeId);
                    }
                    this.request.execute();
                } catch (IllegalArgumentException e) {
                    // The builder's rejection goes through reportError, so busy stays true until
                    // that report runs.
                    reportError(ErrorCode.INVALID_PARAMETERS);
                }
            } else {
                this.startFallback();
            }
        }
    }

    public synchronized void calculateSubsequentRoute(UMCalculateResult result, UMRouter.SubsequentRouteType type, final int maxAlternatives, Router.Listener<UMCalculateResult, ErrorCode> listener) {
        if (this.busy) {
            this.failInvalidOperation(listener);
        } else {
            this.busy = true;
            this.listener = listener;
            final RouteResult2 origResult = RouteResult2.fromCalculateResult(result);
            this.routeResult = new RouteResult2();
            this.routeResult.setRoutePlan(origResult.getRoutePlan());
            this.routeResult.setRouteManager(origResult.getRouteManager());

            ErrorCode errorCode = ErrorCode.NONE;
            RouteManager.a variant = origResult.getRouteManager().a();
            // Checked in this order: a plan without exactly two waypoints gives INVALID_PARAMETERS
            // even when offline. Only after that does a variant other than AUTO or ONLINE, or a
            // false MapsEngine.C(), give NETWORK_COMMUNICATION. Unlike calculateRoute, no local
            // fallback exists here.
            if (origResult.getRoutePlan().getWaypointCount() != 2) {
                errorCode = ErrorCode.INVALID_PARAMETERS;
            } else if ((variant != RouteManager.a.AUTO && variant != RouteManager.a.ONLINE) || !MapsEngine.C()) {
                errorCode = ErrorCode.NETWORK_COMMUNICATION;
            } else {
                try {
                    request = new RouteRequestBuilder().createSubsequentRouteRequest(origResult.getRoutePlan(), origResult, type, maxAlternatives, new ResponseHandler());
                    if (this.routeId != null) {
                        request.setRouteId(routeId);
                    }
                    request.execute();
                } catch (IllegalArgumentException e) {
                    errorCode = ErrorCode.INVALID_PARAMETERS;
                }
            }

            // Every failure in this method, including the builder's IllegalArgumentException, goes
            // through reportError rather than calling finish directly.
            if (errorCode != ErrorCode.NONE) {
                reportError(errorCode);
            }
        }
    }

    /**
     * A running route manager calculation reports its own cancellation. Any other pending
     * calculation (waiting for its checks, its answer or an error report) is finished here with
     * CANCELLED, and what it would report later is dropped.
     */
    public synchronized void cancel() {
        routeManagerImpl.a();
        if (busy) {
            if (request != null) {
                request.cancel(true);
            }
            routeResult.setError(ErrorCode.CANCELLED);
            finish();
        }
    }

    public synchronized boolean isBusy() {
        return busy;
    }

    /**
     * If every check passes (onComplete), the route is calculated locally. If one fails (onError),
     * the request is refused with OPERATION_NOT_ALLOWED. Both callbacks take the router lock because
     * they change routeResult and busy.
     */
    private void startFallback() {
        // Captured so a check result arriving after cancel or after a newer calculation sees a
        // different routeResult and is ignored.
        final RouteResult2 pending = routeResult;
        new ChainedCheck(new int[]{26, 45}) {
            @Override
            protected void onComplete() {
                synchronized (TransitRouter.this) {
                    if (routeResult != pending || !busy) {
                        return;
                    }
                    TransitRouter.this.calculateWithRouteManager();
                }
            }

            @Override
            protected void onError() {
                synchronized (TransitRouter.this) {
                    if (routeResult != pending || !busy) {
                        return;
                    }
                    TransitRouter.this.routeResult.setError(ErrorCode.OPERATION_NOT_ALLOWED);
                    TransitRouter.this.finish();
                }
            }
        }.checkNext();
    }

    private synchronized void calculateWithRouteManager() {
        RouteOptions options = routePlan.getRouteOptions();
        // After the mode is changed, the options are written back with setRouteOptions, so the
        // plan holds them whether or not getRouteOptions returned a copy.
        options.setTransportMode(RouteOptions.TransportMode.PUBLIC_TRANSPORT);
        routePlan.setRouteOptions(options);

        // Any value other than NONE returned by routeManagerImpl.a counts as a failure to start
        // and is finished at once, while the lock is still held.
        ErrorCode errorCode = toErrorCode(routeManagerImpl.a(routeManager, routePlan, new RouteManager.Listener() {
            @Override
            public void onProgress(int i) {
                synchronized (TransitRouter.this) {
                    if (listener != null) {
                        listener.onProgress(i);
                    }
                }
            }

            @Override
            public void onCalculateRouteFinished(RouteManager.Error error, List<RouteResult> list) {
                synchronized (TransitRouter.this) {
                    // The error is set even when routes arrive; a null list adds no routes, and
                    // each RouteResult is wrapped into a public route before it is added.
                    routeResult.setError(toErrorCode(error));
                    if (list != null) {
                        for (RouteResult result : list) {
                            routeResult.addRoute(RouteResultWrapper.toRoute(new RouteResultWrapper(result)));
                        }
                    }

                    finish();
                }
            }
        }));

        if (errorCode != ErrorCode.NONE) {
            routeResult.setError(errorCode);
            finish();
        }
    }

    /**
     * Static and touching no router fields, so the running calculation keeps its listener and
     * result. A null listener gets nothing, and the refusal carries a fresh RouteResult2 that
     * holds only INVALID_OPERATION.
     */
    private static void failInvalidOperation(final Router.Listener<UMCalculateResult, ErrorCode> listener) {
        if (listener != null) {
            fg.a(new Runnable() {
                @Override
                public void run() {
                    RouteResult2 routeResult = new RouteResult2();
                    routeResult.setError(ErrorCode.INVALID_OPERATION);
                    UMCalculateResult result = RouteResult2.toCalculateResult(routeResult);
                    listener.onCalculateRouteFinished(result, result.getError());
                }
            });
        }
    }

    private void reportError(final ErrorCode errorCode) {
        // The Runnable handed to fg.a rechecks pending and busy under the lock, so an error queued
        // for a calculation that was cancelled or replaced before it runs is dropped.
        final RouteResult2 pending = routeResult;
        fg.a(new Runnable() {
            @Override
            public void run() {
                synchronized (TransitRouter.this) {
                    if (routeResult != pending || !busy) {
                        return;
                    }
                    routeResult.setError(errorCode);
                    finish();
                }
            }
        });
    }

    /**
     * Callers hold the router lock. busy is cleared before the listener runs, so the listener may
     * start the next calculation from inside its callback; the result it receives was already
     * built from the finished routeResult.
     */
    private void finish() {
        request = null;
        busy = false;
        if (listener != null) {
            UMCalculateResult result = RouteResult2.toCalculateResult(routeResult);
            listener.onCalculateRouteFinished(result, result.getError());
        }
    }

    /**
     * Collapses RouteManager errors into urban mobility codes. For example, OPERATION_NOT_ALLOWED
     * becomes INVALID_CREDENTIALS, NO_CONNECTIVITY becomes NETWORK_COMMUNICATION, and any value
     * not listed becomes UNKNOWN.
     */
    private ErrorCode toErrorCode(RouteManager.Error error) {
        ErrorCode errorCode;

        switch (error) {
            case NONE:
                errorCode = ErrorCode.NONE;
                break;
            case NO_END_POINT:
            case NO_START_POINT:
            case INVALID_PARAMETERS:
                errorCode = ErrorCode.INVALID_PARAMETERS;
                break;
            case GRAPH_DISCONNECTED:
            case GRAPH_DISCONNECTED_CHECK_OPTIONS:
            case NO_END_POINT_CHECK_OPTIONS:
            case CANNOT_DO_PEDESTRIAN:
                errorCode = ErrorCode.ROUTING_NOT_POSSIBLE;
                break;
            case ROUTING_CANCELLED:
                errorCode = ErrorCode.CANCELLED;
                break;
            case ROUTE_CORRUPTED:
                errorCode = ErrorCode.INVALID_RESPONSE;
                break;
            case INVALID_CREDENTIALS:
            case OPERATION_NOT_ALLOWED:
                errorCode = ErrorCode.INVALID_CREDENTIALS;
                break;
            case REQUEST_TIMEOUT:
            case NO_CONNECTIVITY:
                errorCode = ErrorCode.NETWORK_COMMUNICATION;
                break;
            case VIOLATES_OPTIONS:
                errorCode = ErrorCode.VIOLATES_OPTIONS;
                break;
            case INSUFFICIENT_MAP_DATA:
                errorCode = ErrorCode.INSUFFICIENT_MAP_DATA;
                break;
            case OUT_OF_MEMORY:
                errorCode = ErrorCode.OUT_OF_MEMORY;
                break;
            default:
                errorCode = ErrorCode.UNKNOWN;
        }

        return errorCode;
    }

    /**
     * pending is read when the handler is constructed, which happens after calculateRoute or
     * calculateSubsequentRoute has assigned the new routeResult.
     */
    private class ResponseHandler implements RequestManager.ResponseListener {
        // Answers for a calculation that was cancelled or replaced are dropped.
        private final RouteResult2 pending = routeResult;

        @Override
        public void onSuccess(Object o) {
            handleResponse((RouteResult2) o);
        }

        public void handleResponse(RouteResult2 result) {
            synchronized (TransitRouter.this) {
                if (routeResult != pending || !busy) {
                    return;
                }
                // The response object replaces routeResult, so it first takes over the plan and
                // route manager that only the pending result carried; calculateSubsequentRoute
                // later reads both back from such a result.
                result.setRoutePlan(routeResult.getRoutePlan());
                result.setRouteManager(routeResult.getRouteManager());

                routeResult = result;
                finish();
            }
        }

        @Override
        public void onError(ErrorCode error, String message) {
            synchronized (TransitRouter.this) {
                if (routeResult != pending || !busy) {
                    return;
                }
                // The server message is stored alongside the code so the listener receives both.
                routeResult.setError(error);
                routeResult.setErrorMessage(message);
                finish();
            }
        }
    }

    public static void setRouterFactory(m<UMRouter, TransitRouter> factory) {
        routerFactory = factory;
    }
}
