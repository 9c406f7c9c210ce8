package com.nokia.maps.urbanmobility;

import com.here.a.a.a.r;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.ApplicationContext;

import java.util.Locale;

/**
 * Makes the online route requests from a plan of two waypoints, with the application's ids and the
 * device language.
 */
public class RouteRequestBuilder {

  public RouteRequest<?> createRouteRequest(RoutePlan plan, RequestManager.ResponseListener listener) {
    ApplicationContext context = ApplicationContext.getInstance();
    r request = new r(context.getAppId(), context.getAppCode(), Locale.getDefault().getLanguage(),
        toPoint(plan.getWaypoint(0)), toPoint(plan.getWaypoint(1)));
    return new RouteRequest<r>(request, plan, listener) {
      @Override
      public void setMaxResults(int maxResults) {
        this.request.e(maxResults);
      }

      @Override
      public int getMaxResults() {
        return this.request.s() != null ? this.request.s() : -1;
      }
    };
  }

  /**
   * The previous result must come from an online route answer: the new request continues from its
   * request and answer. Otherwise it throws IllegalArgumentException.
   */
  public RouteRequest<?> createSubsequentRouteRequest(RoutePlan plan, RouteResult2 previous,
      UMRouter.SubsequentRouteType type, int maxAlternatives, RequestManager.ResponseListener listener) {
    if (previous.getPreviousRequest() == null || previous.getPreviousResponse() == null) {
      throw new IllegalArgumentException("The previous result has no online route answer");
    }
    ApplicationContext context = ApplicationContext.getInstance();
    return new SubsequentRouteRequest(context.getAppId(), context.getAppCode(), Locale.getDefault().getLanguage(),
        plan, previous, type, maxAlternatives, listener);
  }

  private static com.here.a.a.a.a.m toPoint(GeoCoordinate coordinate) {
    return new com.here.a.a.a.a.m(coordinate.getLatitude(), coordinate.getLongitude());
  }
}
