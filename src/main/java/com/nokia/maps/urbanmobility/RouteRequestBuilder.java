package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

/**
 * Makes the online route requests. No online route request can be made yet, so both methods refuse
 * with IllegalArgumentException, which TransitRouter reports as INVALID_PARAMETERS.
 */
public class RouteRequestBuilder {

  public RouteRequest<?> createRouteRequest(RoutePlan plan, RequestManager.ResponseListener listener) {
    throw new IllegalArgumentException("Online transit route requests are not available");
  }

  public RouteRequest<?> createSubsequentRouteRequest(RoutePlan plan, RouteResult2 previous,
      UMRouter.SubsequentRouteType type, int maxAlternatives, RequestManager.ResponseListener listener) {
    throw new IllegalArgumentException("Online transit route requests are not available");
  }
}
