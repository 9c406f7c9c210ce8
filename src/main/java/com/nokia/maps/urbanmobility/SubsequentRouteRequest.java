/*
 * Builds a follow-up transit route request from the previous request and response stored in a
 * RouteResult2, asking for earlier or later connections. The number of alternatives is written to
 * the request at construction and can be changed later with setMaxResults.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.j;
import com.here.a.a.a.r;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

/**
 * Internal class, handlers searching of Public Transport Subsequent Routes.
 */
public class SubsequentRouteRequest extends RouteRequest<r> {

    public SubsequentRouteRequest(String appId, String appCode, String language, RoutePlan routePlan, RouteResult2 result,
                                  UMRouter.SubsequentRouteType direction, int numAlternatives,
                                  RequestManager.ResponseListener<RouteResult2> listener) {
        super(new r(appId, appCode, language, result.getPreviousRequest(), result.getPreviousResponse()), routePlan, listener);

        // Only EARLIER selects BACKWARD; LATER, and also a null direction, select FORWARD.
        request.a(direction == UMRouter.SubsequentRouteType.EARLIER ? j.a.BACKWARD : j.a.FORWARD);
        request.e(numAlternatives);
    }

    @Override
    public void setMaxResults(int maxAlternatives) {
        request.e(maxAlternatives);
    }

    @Override
    public int getMaxResults() {
        // Returns -1 when no maximum is set on the request.
        return request.s() != null ? request.s() : -1;
    }
}
