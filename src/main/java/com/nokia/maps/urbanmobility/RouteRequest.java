package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.w;
import com.here.a.a.a.a.x;
import com.here.a.a.a.l;
import com.here.a.a.a.r;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.urban.mobility.client.ResponseParser;

/**
 * Online transit route request. It is started with execute() and fetches its own URL. The answer
 * becomes a RouteResult2 holding one route per answered route, and the request and answer that a
 * subsequent search continues from.
 */
public abstract class RouteRequest<T extends r> extends UrbanRequest<RouteResult2, x, T> {

  private RoutePlan routePlan;

  protected RouteRequest(T request, RoutePlan routePlan, RequestManager.ResponseListener<RouteResult2> listener) {
    // No feature checks: the router executes the request without any.
    super(new int[0], request, listener);
    this.routePlan = routePlan;
  }

  public void setRouteId(String routeId) {
    request.a(routeId);
  }

  public abstract void setMaxResults(int maxResults);

  public abstract int getMaxResults();

  @Override
  protected Object doInBackground(String... urls) {
    // execute() passes no URL, so the request supplies its own.
    return super.doInBackground(urls.length > 0 ? urls : new String[] {request.getUrl()});
  }

  @Override
  protected ResponseParser<x, T> createService() {
    return l.f();
  }

  @Override
  protected RouteResult2 convertResponse(x response) {
    RouteResult2 result = new RouteResult2();
    result.setRoutePlan(routePlan);
    for (w route : response.a()) {
      result.addRoute(TransitRouteImpl.toRoute(new TransitRouteImpl(routePlan, route)));
    }
    result.setPrevious(request, response);
    return result;
  }

  @Override
  protected void performRequest() {
    // Route requests are not counted.
  }
}
