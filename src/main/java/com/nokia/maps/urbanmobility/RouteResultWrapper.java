package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteResult;

/**
 * A route found by the route manager on the fallback path.
 */
public class RouteResultWrapper {

  private Route route;

  protected RouteResultWrapper(RouteResult result) {
    this.route = result.getRoute();
  }

  static Route toRoute(RouteResultWrapper wrapper) {
    return wrapper != null ? wrapper.route : null;
  }
}
