/*
 * Checks each urban mobility request job against the JSON answers in the test resources. Before
 * every test the answer source is reset with answerFrom(null). Each test then either calls
 * start(), which the licence check refuses, or hands the request to its listener's run(), which
 * begins the job past the check and returns that same listener with its result or error filled in.
 * The assertions read the parsed model objects back: departures, lines, operators, stations and
 * coverage.
 */
package com.nokia.maps.urbanmobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request job, begun behind the licence check and answered from
 * src/test/resources/urbanmobility; start() itself meets the check, which the map SDK refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanMobilityJobsTest {

    /**
     * The point every request is built around. The board test also expects it back as the bus
     * station's coordinate, so the answer's station must sit exactly here.
     */
    private static final GeoCoordinate CENTER = new GeoCoordinate(48.8566, 2.3522);

    @Before
    public void answers() {
        // answerFrom is static, so an address set by another test class, such as a temporary
        // folder or a closed port, would otherwise stay in force. Passing null gives no address,
        // as in the example when no property is set.
        RecordingListener.answerFrom(null);
    }

    @Test
    public void startIsRefusedByTheLicenceCheck() throws Exception {
        RecordingListener<DepartureBoard> listener = new RecordingListener<>();
        DepartureBoardRequestImpl request = new DepartureBoardRequestImpl("app", "code", "en", CENTER, "Place du Marche", listener);
        // start() goes through the licence check instead of running the job; the refusal still
        // reaches the listener, so await() returns rather than waiting.
        request.start();

        assertEquals(ErrorCode.OPERATION_NOT_ALLOWED, listener.await().error);
        // The status staying PENDING shows the AsyncTask was never executed, only refused before
        // it began.
        assertEquals(AsyncTask.Status.PENDING, request.getStatus());
    }

    @Test
    public void departureBoardOfAStop() throws Exception {
        RecordingListener<DepartureBoard> listener = new RecordingListener<>();
        // run() returns the listener it was given, so the parsed board is read straight from its
        // result field.
        DepartureBoard board = listener.run(
                new DepartureBoardRequestImpl("app", "code", "en", CENTER, "Place du Marche", listener)).result;

        assertEquals(2, board.getDepartures().size());
        Departure bus = board.getDepartures().get(0);
        assertEquals("Bus 42", bus.getLine().getName());
        // The line colour is compared as the packed ARGB int the parser produces, not as separate
        // channels.
        assertEquals(0xFF3366CC, bus.getLine().getStyle().getColor());
        assertEquals("Transports Urbains", bus.getLine().getOperator().getName());
        assertEquals(CENTER, bus.getStation().getCoordinate());
        assertEquals("B", bus.getRealTimeInfo().getPlatform());
        // The first departure is delayed but still running, while the second is cancelled;
        // together they cover both real-time flags.
        assertTrue(bus.isDelayed());
        assertFalse(bus.isCancelled());
        Departure tram = board.getDepartures().get(1);
        assertTrue(tram.isCancelled());
        assertEquals(5, tram.getFrequency().getMinInterval());
        assertEquals(1, tram.getAlternatives().size());
        assertEquals(1, board.getOperators().size());
        assertEquals(1, board.getLinks().size());
    }

    @Test
    public void departureBoardsNearAPoint() throws Exception {
        RecordingListener<MultiBoardResult> listener = new RecordingListener<>();
        MultiBoardResult result = listener.run(new MultiBoardRequestImpl("app", "code", "en", CENTER, listener)).result;

        // getStations() is copied into a list so stations can be taken by index; the test relies
        // on its iteration order putting the named station second.
        List<StationWithDepartureBoard> stations = new ArrayList<>(result.getStations());
        assertEquals(2, stations.size());
        assertEquals("Gare Centrale", stations.get(1).getName());
        assertEquals(2, stations.get(1).getDepartureBoard().getDepartures().size());
        assertTrue(stations.get(1).getDepartureBoard().getDepartures().get(0).hasRealTimeInfo());
        assertEquals(2, result.getLines().size());
    }

    @Test
    public void stationSearchByName() throws Exception {
        RecordingListener<StationSearchResult> listener = new RecordingListener<>();
        StationSearchResult result = listener.run(
                new StationSearchRequest2("app", "code", "en", CENTER, "Centrale", listener)).result;

        assertEquals(1, result.getStations().size());
        Station station = result.getStations().get(0);
        assertEquals("st-200", station.getId());
        // GeoCoordinate equality is used, so the parsed latitude and longitude must match these
        // values exactly.
        assertEquals(new GeoCoordinate(48.86, 2.36), station.getCoordinate());
        assertEquals(2, station.getLines().size());
        assertEquals(1, result.getLines().size());
    }

    @Test
    public void coverageNearAPoint() throws Exception {
        RecordingListener<NearbyCoverageResult> listener = new RecordingListener<>();
        NearbyCoverageResult result = listener.run(
                new NearbyCoverageRequestImpl("app", "code", "en", CENTER, listener)).result;

        assertEquals(3, result.getExploredCoverage().getMaxDepth());
        assertEquals(2, result.getExploredCoverage().getStations().size());
        assertEquals(1, result.getMissingCoverages().size());
        // The missing coverages form a collection read through its iterator; since the size was
        // just checked to be 1, next() gives the only entry.
        MissingCoverage missing = result.getMissingCoverages().iterator().next();
        assertEquals(CoverageType.REAL_TIME, missing.getCoverageType());
        assertEquals("Regional Rail", missing.getOperators().iterator().next().getName());
    }
}
