package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.urban.mobility.client.BaseRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A departure board request and an online transit route, on the JSON answers in
 * src/test/resources/urbanmobility (or at the address given with -Durbanmobility.url). The
 * request's start() meets the map SDK's licence check, which refuses it; the same request begun
 * behind the check fetches its board. The route is drawn with TransitMapRoute. Not a test: run it
 * with mvn -q test -Dtest=UrbanMobilityExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanMobilityExample {

    @Test
    public void run() throws Exception {
        RecordingListener.answerFrom(System.getProperty(BaseRequest.URL_PROPERTY));
        GeoCoordinate center = new GeoCoordinate(48.8566, 2.3522);

        RecordingListener<DepartureBoard> started = new RecordingListener<>();
        new DepartureBoardRequestImpl("app", "code", "en", center, "Place du Marche", started).start();
        System.out.println("start(): " + started.await().error);

        RecordingListener<DepartureBoard> board = new RecordingListener<>();
        board.run(new DepartureBoardRequestImpl("app", "code", "en", center, "Place du Marche", board));
        System.out.println("Departure board, begun behind the check: " + (board.error != null
                ? board.error : board.result.getDepartures().size() + " departures"));
        if (board.error == null) {
            for (Departure departure : board.result.getDepartures()) {
                System.out.println(String.format("  %tR %s to %s%s", departure.getTime(), departure.getLine().getName(),
                        departure.getHeadsign(), departure.isCancelled() ? " (cancelled)" : ""));
            }
        }

        RouteRecorder routed = new RouteRecorder();
        new TransitRouter().calculateRoute(RouteRecorder.plan(center, new GeoCoordinate(48.87, 2.37)), routed);
        UMCalculateResult result = routed.await().result();
        System.out.println("Transit route: " + result.getError());
        if (result.getError() == ErrorCode.NONE) {
            for (RouteSection section : ((TransitRouteImpl) result.getImpl().getRoutes().get(0).getImpl()).getSections()) {
                System.out.println("  " + (section.getLine() != null ? section.getLine().getName() : "walk")
                        + ", " + section.getGeometry().size() + " points");
            }
            TransitMapRoute drawing = new TransitMapRoute();
            drawing.setColor(0xFF00AA00);
            drawing.setRoute(result.getImpl().getRoutes().get(0));
            for (MapPolyline polyline : drawing.getMapPolylines()) {
                System.out.println(String.format("  drawn #%08X, %d points", polyline.getLineColor(),
                        polyline.getGeoPolyline().getAllPoints().size()));
            }
        }
    }
}
