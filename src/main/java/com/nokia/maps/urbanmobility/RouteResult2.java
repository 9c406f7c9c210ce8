/*
 * Mutable holder filled while a transit route calculation runs and read back by callers and by the
 * subsequent-route search. Routes are appended with addRoute and exposed only as a read-only view,
 * and the error stays NONE unless setError is called. setPrevious stores the online request and
 * answer together; if either is null, RouteRequestBuilder refuses to build a subsequent request
 * from this result. The static converters move between this class and the public UMCalculateResult
 * wrapper, mapping null to null.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.x;
import com.here.a.a.a.r;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.urbanmobility.ErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outcome of a transit route calculation: the plan and route manager it ran with, the routes, the
 * error, and the online request and answer a subsequent search continues from (none on the
 * fallback path).
 */
public class RouteResult2 {

  private RoutePlan routePlan;
  private RouteManager routeManager;
  private List<Route> routes = new ArrayList<Route>();
  private ErrorCode error = ErrorCode.NONE;
  private String errorMessage;
  private r previousRequest;
  private x previousResponse;

  public RoutePlan getRoutePlan() {
    return routePlan;
  }

  public void setRoutePlan(RoutePlan routePlan) {
    this.routePlan = routePlan;
  }

  public RouteManager getRouteManager() {
    return routeManager;
  }

  public void setRouteManager(RouteManager routeManager) {
    this.routeManager = routeManager;
  }

  public List<Route> getRoutes() {
    return Collections.unmodifiableList(routes);
  }

  public void addRoute(Route route) {
    routes.add(route);
  }

  public ErrorCode getError() {
    return error;
  }

  public void setError(ErrorCode error) {
    this.error = error;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public r getPreviousRequest() {
    return previousRequest;
  }

  public x getPreviousResponse() {
    return previousResponse;
  }

  /**
   * The only setter of the continuation pair, so request and answer always change together.
   */
  void setPrevious(r request, x response) {
    this.previousRequest = request;
    this.previousResponse = response;
  }

  /**
   * Reads the wrapped result back out of the public wrapper; toCalculateResult below goes the
   * other way.
   */
  static RouteResult2 fromCalculateResult(UMCalculateResult result) {
    return result != null ? result.getImpl() : null;
  }

  static UMCalculateResult toCalculateResult(RouteResult2 result) {
    return result != null ? new UMCalculateResult(result) : null;
  }
}
