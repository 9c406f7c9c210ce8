/*
 * Robolectric tests of TransitRouter driven end to end: each test runs a calculation between two
 * fixed points with answers served from the bundled JSON files, waits on a RouteRecorder, and
 * checks the resulting UMCalculateResult. Offline mode is switched through MapEngine and restored
 * after every test, so no test inherits another's offline state. The cancellation tests rely on
 * the main looper: an answer reaches the listener only when the looper runs, which lets a test
 * cancel between the fetch and the delivery.
 */
package com.nokia.maps.urbanmobility;

import static com.nokia.maps.urbanmobility.RouteRecorder.plan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The transit routing jobs: online routes, the refused fallback, earlier and later routes, cancel, drawing. */
@RunWith(RobolectricTestRunner.class)
public class TransitRouterTest {

    /**
     * These endpoints are compared with each route's start and destination and with the query
     * string sent for a continuation.
     */
    private static final GeoCoordinate START = new GeoCoordinate(48.8566, 2.3522);
    private static final GeoCoordinate DESTINATION = new GeoCoordinate(48.87, 2.37);

    /**
     * JUnit makes a new instance per test, so each test gets a fresh router and no busy state
     * carries over.
     */
    private final TransitRouter router = new TransitRouter();

    @Before
    public void answers() {
        // null selects the bundled JSON answers under the test resources instead of a given
        // address.
        RecordingListener.answerFrom(null);
    }

    @After
    public void online() {
        // Runs even when a test fails after going offline.
        MapEngine.setOnline(true);
    }

    /**
     * Runs one calculation and returns its single result; it fails if the listener is not called
     * before the deadline or is called more than once.
     */
    private UMCalculateResult route() throws Exception {
        RouteRecorder heard = new RouteRecorder();
        router.calculateRoute(plan(START, DESTINATION), heard);
        return heard.await().result();
    }

    /**
     * Casts the map Route's stored object back to the transit route it was built from.
     */
    private static TransitRouteImpl transit(UMCalculateResult result, int index) {
        return (TransitRouteImpl) result.getImpl().getRoutes().get(index).getImpl();
    }

    @Test
    public void routeOnline() throws Exception {
        UMCalculateResult result = route();

        assertEquals(ErrorCode.NONE, result.getError());
        // Counts and names below follow the bundled answer file; only the first route is
        // inspected.
        assertEquals(2, result.getImpl().getRoutes().size());
        TransitRouteImpl route = transit(result, 0);
        assertEquals(START, route.getStart());
        assertEquals(DESTINATION, route.getDestination());
        List<RouteSection> sections = route.getSections();
        assertEquals(3, sections.size());
        // The first section is a walk: it has no line and opens with a DEPART maneuver.
        assertNull(sections.get(0).getLine());
        assertEquals(Maneuver.Action.DEPART, sections.get(0).getManeuvers().get(0).getAction());
        assertEquals("Bus 42", sections.get(1).getLine().getName());
        assertEquals("Gare Centrale", sections.get(1).getArrivalLocation().getStation().getName());
        assertEquals("Rue Basse", sections.get(1).getIntermediateStops().get(0).getStation().getName());
        // A delta of 0 requires the parsed price to match exactly.
        assertEquals(1.90, route.getTickets().getTickets().iterator().next().getPrice(), 0);
    }

    @Test
    public void fallbackIsRefusedByTheLicenceCheck() throws Exception {
        // Offline sends the calculation down the fallback path, which the licence check refuses
        // without adding routes.
        MapEngine.setOnline(false);
        UMCalculateResult refused = route();
        assertEquals(ErrorCode.OPERATION_NOT_ALLOWED, refused.getError());
        assertTrue(refused.getImpl().getRoutes().isEmpty());

        // A refused result holds no online answer to continue from.
        MapEngine.setOnline(true);
        RouteRecorder heard = new RouteRecorder();
        // The refused result has no previous request or answer, and the builder's refusal must
        // reach the listener as INVALID_PARAMETERS rather than be thrown.
        router.calculateSubsequentRoute(refused, UMRouter.SubsequentRouteType.LATER, 3, heard);
        assertEquals(ErrorCode.INVALID_PARAMETERS, heard.await().result().getError());
    }

    @Test
    public void locationsAtOtherTimesAreOtherLocations() throws Exception {
        // The format placeholder fills one digit of the time, so the two locations differ only in
        // time.
        String stop = "{\"address\": {\"lat\": 48.87, \"lon\": 2.37}, \"time\": \"2024-05-06T08:1%d:00Z\"}";
        TransitLocation early = new TransitLocation(new com.here.a.a.a.a.u(new JSONObject(String.format(stop, 0))));
        TransitLocation late = new TransitLocation(new com.here.a.a.a.a.u(new JSONObject(String.format(stop, 4))));
        // Time takes part in TransitLocation equality, so the same address at another time is
        // another location.
        assertFalse(early.equals(late));
    }

    @Test
    public void earlierAndLaterRoutes() throws Exception {
        // Both subsequent searches continue from this same first result, not from each other.
        UMCalculateResult first = route();

        RouteRecorder earlier = new RouteRecorder();
        router.calculateSubsequentRoute(first, UMRouter.SubsequentRouteType.EARLIER, 3, earlier);
        UMCalculateResult before = earlier.await().result();
        RouteRecorder later = new RouteRecorder();
        router.calculateSubsequentRoute(first, UMRouter.SubsequentRouteType.LATER, 3, later);
        UMCalculateResult after = later.await().result();

        assertEquals("Bus 42", transit(before, 0).getSections().get(0).getLine().getName());
        assertEquals("Tram 1", transit(after, 0).getSections().get(0).getLine().getName());
        // The continued request still carries the original departure point, the context value and
        // the requested maximum of 3.
        String sent = after.getImpl().getPreviousRequest().getQuery();
        assertTrue(sent, sent.contains("dep=48.8566%2C2.3522") && sent.contains("context=ctx-0815") && sent.contains("max=3"));
        // The plan is kept across continuation, so the start waypoint stays the same.
        assertEquals(START, transit(after, 0).getStart());
    }

    @Test
    public void oneCalculationAtATime() throws Exception {
        RouteRecorder first = new RouteRecorder();
        router.calculateRoute(plan(START, DESTINATION), first);
        // The router is busy from the call itself, before any answer is fetched.
        assertTrue(router.isBusy());

        RouteRecorder second = new RouteRecorder();
        // A second calculation while busy is neither queued nor allowed to replace the first; it
        // must end with INVALID_OPERATION.
        router.calculateRoute(plan(START, DESTINATION), second);
        // Cancel clears busy at once, and the first listener still hears exactly once, with
        // CANCELLED.
        router.cancel();

        assertFalse(router.isBusy());
        assertEquals(ErrorCode.CANCELLED, first.await().result().getError());
        assertEquals(ErrorCode.INVALID_OPERATION, second.await().result().getError());
    }

    @Test
    public void drawSectionsInTheirLineColours() throws Exception {
        TransitMapRoute drawing = new TransitMapRoute();
        // The colour set here is used for the walked parts, while the two line sections take their
        // colours from the answer.
        drawing.setColor(0xFF00AA00);
        drawing.setRoute(route().getImpl().getRoutes().get(0));

        List<Integer> colours = new ArrayList<>();
        for (MapPolyline polyline : drawing.getMapPolylines()) {
            colours.add(polyline.getLineColor());
        }
        // walk, exit A to the stop, bus, tram, last stop to the destination
        assertEquals(Arrays.asList(0xFF00AA00, TransitMapRoute.PRIMARY_COLOR, 0xFF3366CC, 0xFFCC3333, 0xFF00AA00), colours);
        // The fifth polyline runs from the last stop's coordinate straight to the plan's
        // destination.
        MapPolyline last = new ArrayList<>(drawing.getMapPolylines()).get(4);
        assertEquals(Arrays.asList(new GeoCoordinate(48.869, 2.369), DESTINATION), last.getGeoPolyline().getAllPoints());

        // Switching to the secondary render type must also change the bus section's colour.
        drawing.setRenderType(MapRoute.RenderType.SECONDARY);
        assertEquals(0x883366CC, new ArrayList<>(drawing.getMapPolylines()).get(2).getLineColor());
    }

    @Test
    public void noSubsequentRoutesOffline() throws Exception {
        UMCalculateResult first = route();
        // The first result does hold an online answer, so only connectivity can make the
        // continuation fail.
        MapEngine.setOnline(false);

        RouteRecorder heard = new RouteRecorder();
        router.calculateSubsequentRoute(first, UMRouter.SubsequentRouteType.LATER, 3, heard);
        assertEquals(ErrorCode.NETWORK_COMMUNICATION, heard.await().result().getError());
    }

    @Test
    public void cancelWhileTheFallbackChecksRun() throws Exception {
        MapEngine.setOnline(false);
        RouteRecorder heard = new RouteRecorder();
        // Cancel comes before the looper runs, so the fallback checks have not finished yet.
        router.calculateRoute(plan(START, DESTINATION), heard);
        router.cancel();

        UMCalculateResult result = heard.await().result();
        assertEquals(ErrorCode.CANCELLED, result.getError());
        // A calculation cancelled during the checks ends with no routes, and its listener still
        // hears exactly once.
        assertTrue(result.getImpl().getRoutes().isEmpty());
    }

    @Test
    public void anAnswerArrivingAfterCancelIsDropped() throws Exception {
        RouteRecorder heard = new RouteRecorder();
        router.calculateRoute(plan(START, DESTINATION), heard);
        long deadline = System.currentTimeMillis() + 20000;
        // Waits until something is queued on the main looper, meaning the background fetch has
        // finished; at the deadline it stops waiting without failing.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // The fetched answer is handed to the main thread, which posts it to the listener...
        shadowOf(Looper.getMainLooper()).runOneTask();
        // ...but the calculation is cancelled before it is delivered.
        router.cancel();

        // Cancel wins over the already fetched answer: the listener hears CANCELLED, and result()
        // confirms no second callback delivered the routes.
        assertEquals(ErrorCode.CANCELLED, heard.await().result().getError());
    }
}
