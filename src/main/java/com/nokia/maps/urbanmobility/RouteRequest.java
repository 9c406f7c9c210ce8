package com.nokia.maps.urbanmobility;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.urban.mobility.client.BaseRequest;
import com.here.urban.mobility.client.ResponseParser;

/**
 * Online transit route request. The answer becomes a RouteResult2 that keeps the request and the
 * answer, so that a subsequent search can continue from them.
 */
public abstract class RouteRequest<T extends BaseRequest> extends UrbanRequest<RouteResult2, Object, T> {

  private RoutePlan routePlan;
  private String routeId;

  protected RouteRequest(T request, RoutePlan routePlan, RequestManager.ResponseListener<RouteResult2> listener) {
    super(new int[0], request, listener);
    this.routePlan = routePlan;
  }

  public void setRouteId(String routeId) {
    this.routeId = routeId;
  }

  public abstract void setMaxResults(int maxResults);

  public abstract int getMaxResults();

  @Override
  protected ResponseParser<Object, T> createService() {
    throw new UnsupportedOperationException("No route answer parser");
  }

  @Override
  protected RouteResult2 convertResponse(Object response) {
    RouteResult2 result = new RouteResult2();
    result.setRoutePlan(routePlan);
    result.setPrevious(request, response);
    return result;
  }

  @Override
  protected void performRequest() {
  }
}
