/*
 * Builds and configures a paged departure board query for a stop, given by coordinate and stop
 * name, and turns the service's raw result into a public DepartureBoard. The query object lives in
 * the inherited request field, and the getters and setters read and write it directly, turning
 * unset values into -1 or false. performRequest and buildDepartureBoard each report to
 * UsageReporter, and convertResponse hands the raw result to buildDepartureBoard.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.DepartureBoardRequest;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;
import com.nokia.maps.UsageReporter;

import java.util.Date;

public class DepartureBoardRequestImpl extends IndexedUrbanRequest {

  static {
    ClassInitializer.initialize(DepartureBoardRequest.class);
  }

  private GeoCoordinate coordinate;

  public DepartureBoardRequestImpl(String appId, String appCode, String language,
      GeoCoordinate coordinate, String stopName,
      RequestManager.ResponseListener<DepartureBoard> listener) {
    // The query receives only latitude and longitude, so any altitude on the coordinate is not
    // sent. The coordinate object itself is kept for getCoordinate.
    super(46, new com.here.transit.client.api.DepartureBoardQuery(appId, appCode, language, new com.here.transit.client.api.model.TransitCoordinate(coordinate.getLatitude(), coordinate.getLongitude()), stopName), listener);
    this.coordinate = coordinate;
  }

  @Override
  protected Object convertResponse(Object response) {
    // The cast assumes the response comes from the departureBoard endpoint returned by
    // createService.
    return buildDepartureBoard((com.here.transit.client.api.model.DepartureBoardResult) response);
  }

  @Override
  protected com.here.transit.client.api.ApiEndpoint<com.here.transit.client.api.model.DepartureBoardResult, com.here.transit.client.api.DepartureBoardQuery> createService() {
    return com.here.transit.client.api.ApiEndpoint.departureBoard();
  }

  protected DepartureBoard buildDepartureBoard(com.here.transit.client.api.model.DepartureBoardResult rawResponse) {
    DepartureBoardImpl departureBoard = new DepartureBoardImpl(rawResponse);
    boolean hasRealTimeInfo = false;
    // Stops at the first departure that has real-time info. The flag stays false for an empty
    // board.
    for (Departure departure : departureBoard.getDepartures()) {
      if (departure.hasRealTimeInfo()) {
        hasRealTimeInfo = true;
        break;
      }
    }

    UsageReporter.getInstance().reportDepartureBoard(hasRealTimeInfo, false);
    // Wraps the board through DepartureBoardImpl's factory, which must be registered beforehand.
    return DepartureBoardImpl.toDepartureBoard(departureBoard);
  }

  @Override
  protected void performRequest() {
    UsageReporter.getInstance().reportDepartureBoard(false, true);
  }

  @Override
  public void setPage(int pageIndex) {
    ((com.here.transit.client.api.DepartureBoardQuery)request).setPage(pageIndex);
  }

  public String getStopName() {
    return ((com.here.transit.client.api.DepartureBoardQuery) request).getStopName();
  }

  public GeoCoordinate getCoordinate() {
    return coordinate;
  }

  @Override
  public int getPage() {
    // The query holds the page as a nullable value, and an unset page is reported as -1 rather
    // than null.
    return ((com.here.transit.client.api.DepartureBoardQuery) request).getPage() != null ?((com.here.transit.client.api.DepartureBoardQuery) request).getPage() : -1;
  }

  public boolean isRealTimeOnly() {
    // An unset flag reads as false, the same as in isIncludeAlternatives.
    return ((com.here.transit.client.api.DepartureBoardQuery) request).getRealTimeOnly() != null ? ((com.here.transit.client.api.DepartureBoardQuery) request).getRealTimeOnly() : false;
  }

  public void setRealTimeOnly(boolean realTimeOnly) {
    ((com.here.transit.client.api.DepartureBoardQuery) request).setRealTimeOnly(realTimeOnly);
  }

  public Date getDepartureTime() {
    return ((com.here.transit.client.api.DepartureBoardQuery) request).getTime();
  }

  public void setDepartureTime(Date departureTime) {
    ((com.here.transit.client.api.DepartureBoardQuery) request).setTime(departureTime);
  }

  public boolean isIncludeAlternatives() {
    return ((com.here.transit.client.api.DepartureBoardQuery) request).getIncludeAlternatives() != null ? ((com.here.transit.client.api.DepartureBoardQuery) request).getIncludeAlternatives() : false;
  }

  public void setIncludeAlternatives(boolean includeAlternatives) {
    ((com.here.transit.client.api.DepartureBoardQuery) request).setIncludeAlternatives(includeAlternatives);
  }

  private static Creator<DepartureBoardRequest, DepartureBoardRequestImpl> factory;

  public static DepartureBoardRequest toDepartureBoardRequest(DepartureBoardRequestImpl impl) {
    // Returns null for a null impl. Otherwise setFactory must have run first.
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<DepartureBoardRequest, DepartureBoardRequestImpl> f) {
    factory = f;
  }
}
