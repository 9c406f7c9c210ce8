package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Location;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.android.mpa.urbanmobility.Ticket;
import com.here.urban.mobility.client.BaseRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Function;

/**
 * Runs each transit request of the package, then a transit route, its earlier and later routes and
 * the drawing of the route, as the map SDK would, on the JSON answers in
 * src/test/resources/urbanmobility (or at the address given with -Durbanmobility.url), and prints
 * what each listener received. Not a test: run it with
 * mvn -q test -Dtest=UrbanMobilityExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanMobilityExample {

    private static final GeoCoordinate CENTER = new GeoCoordinate(48.8566, 2.3522);

    @Test
    public void run() throws Exception {
        RecordingListener.answerFrom(System.getProperty(BaseRequest.URL_PROPERTY));

        RecordingListener<DepartureBoard> board = new RecordingListener<>();
        DepartureBoardRequestImpl boardRequest =
                new DepartureBoardRequestImpl("app", "code", "en", CENTER, "Place du Marche", board);
        boardRequest.setRealTimeOnly(false);
        print("Departure board of Place du Marche", boardRequest, board.run(boardRequest),
                b -> board(b, "  "));

        RecordingListener<MultiBoardResult> multi = new RecordingListener<>();
        MultiBoardRequestImpl multiRequest = new MultiBoardRequestImpl("app", "code", "en", CENTER, multi);
        multiRequest.setMaxResults(5);
        print("Departure boards near " + coordinate(CENTER), multiRequest, multi.run(multiRequest), r -> {
            StringBuilder text = new StringBuilder(r.getStations().size() + " stations, lines " + names(r.getLines()));
            for (StationWithDepartureBoard station : r.getStations()) {
                text.append("\n  ").append(station(station)).append(": ").append(board(station.getDepartureBoard(), "    "));
            }
            return text.toString();
        });

        RecordingListener<StationSearchResult> nearby = new RecordingListener<>();
        StationSearchRequest2 nearbyRequest = new StationSearchRequest2("app", "code", "en", CENTER, null, nearby);
        nearbyRequest.setPageSize(10);
        print("Stations near " + coordinate(CENTER), nearbyRequest, nearby.run(nearbyRequest), UrbanMobilityExample::stations);

        RecordingListener<StationSearchResult> byName = new RecordingListener<>();
        StationSearchRequest2 byNameRequest = new StationSearchRequest2("app", "code", "en", CENTER, "Centrale", byName);
        print("Stations named Centrale", byNameRequest, byName.run(byNameRequest), UrbanMobilityExample::stations);

        RecordingListener<StationSearchResult> byIds = new RecordingListener<>();
        StationSearchRequest2 byIdsRequest = new StationSearchRequest2("app", "code", "en", new String[] {"st-300"}, byIds);
        print("Stations st-300", byIdsRequest, byIds.run(byIdsRequest), UrbanMobilityExample::stations);

        RecordingListener<NearbyCoverageResult> coverage = new RecordingListener<>();
        NearbyCoverageRequestImpl coverageRequest = new NearbyCoverageRequestImpl("app", "code", "en", CENTER, coverage);
        coverageRequest.setShowDetails(true);
        print("Transit coverage near " + coordinate(CENTER), coverageRequest, coverage.run(coverageRequest), r -> {
            ExploredCoverage explored = r.getExploredCoverage();
            StringBuilder text = new StringBuilder(explored == null ? "nothing explored" : "explored levels "
                    + explored.getFromLevel() + "-" + explored.getToLevel() + ", depth " + explored.getMaxDepth()
                    + ", " + explored.getStations().size() + " stations, lines " + names(explored.getLines()));
            for (MissingCoverage missing : r.getMissingCoverages()) {
                List<String> operators = new ArrayList<>();
                for (Operator operator : missing.getOperators()) {
                    operators.add(operator.getName());
                }
                text.append("\n  missing ").append(missing.getCoverageType()).append(": operators ")
                        .append(operators).append(", lines ").append(names(missing.getLines()));
            }
            return text.toString();
        });

        TransitRouter router = new TransitRouter();
        GeoCoordinate destination = new GeoCoordinate(48.87, 2.37);
        RouteRecorder routed = new RouteRecorder();
        router.calculateRoute(RouteRecorder.plan(CENTER, destination), routed);
        UMCalculateResult first = routed.await().result();
        printRoutes("Transit routes from " + coordinate(CENTER) + " to " + coordinate(destination), first);
        for (UMRouter.SubsequentRouteType type : UMRouter.SubsequentRouteType.values()) {
            RouteRecorder subsequent = new RouteRecorder();
            router.calculateSubsequentRoute(first, type, 3, subsequent);
            printRoutes(type + " transit routes", subsequent.await().result());
        }

        if (first.getError() == ErrorCode.NONE) {
            System.out.println("== Drawing of the first route (route colour #00AA00)");
            TransitMapRoute drawing = new TransitMapRoute();
            drawing.setColor(0xFF00AA00);
            drawing.setRoute(first.getImpl().getRoutes().get(0));
            for (MapPolyline polyline : drawing.getMapPolylines()) {
                List<String> points = new ArrayList<>();
                for (GeoCoordinate point : polyline.getGeoPolyline().getAllPoints()) {
                    points.add(coordinate(point));
                }
                System.out.println(String.format("  #%08X ", polyline.getLineColor()) + String.join(" ", points));
            }
        }
    }

    private static void printRoutes(String title, UMCalculateResult result) {
        System.out.println("== " + title);
        if (result.getImpl().getPreviousRequest() != null) {
            System.out.println("   sent " + result.getImpl().getPreviousRequest().getQuery());
        }
        if (result.getError() != ErrorCode.NONE) {
            System.out.println("error " + result.getError()
                    + (result.getImpl().getErrorMessage() != null ? " (" + result.getImpl().getErrorMessage() + ")" : ""));
            return;
        }
        int number = 0;
        for (Route route : result.getImpl().getRoutes()) {
            TransitRouteImpl transit = (TransitRouteImpl) route.getImpl();
            StringBuilder text = new StringBuilder("route " + ++number + ", tickets");
            for (Ticket ticket : transit.getTickets().getTickets()) {
                text.append(String.format(Locale.US, " [%s %.2f %s]", ticket.getTitle(), ticket.getPrice(), ticket.getCurrency()));
            }
            for (RouteSection section : transit.getSections()) {
                text.append("\n  ").append(time(section.getDepartureLocation().getTime())).append("-")
                        .append(time(section.getArrivalLocation().getTime())).append(" ")
                        .append(section.getLine() != null ? names(Collections.singletonList(section.getLine())) : "walk")
                        .append(" from ").append(place(section.getDepartureLocation()))
                        .append(" to ").append(place(section.getArrivalLocation()));
                for (IntermediateStop stop : section.getIntermediateStops()) {
                    text.append(", via ").append(stop.getStation().getName());
                }
                for (Maneuver maneuver : section.getManeuvers()) {
                    text.append("\n    ").append(maneuver.getAction()).append(": ").append(maneuver.getText());
                }
            }
            System.out.println(text);
        }
    }

    private static String place(Location location) {
        return location.getStation() != null ? location.getStation().getName() : location.getName();
    }

    private static <T> void print(String title, UrbanRequest<?, ?, ?> request, RecordingListener<T> listener,
                                  Function<T, String> text) {
        System.out.println("== " + title);
        System.out.println("   sent " + request.getQuery());
        System.out.println(listener.error != null
                ? "error " + listener.error + (listener.message != null ? " (" + listener.message + ")" : "")
                : text.apply(listener.result));
    }

    private static String board(DepartureBoard board, String indent) {
        StringBuilder text = new StringBuilder(board.getDepartures().size() + " departures");
        for (Departure departure : board.getDepartures()) {
            text.append("\n").append(indent).append(time(departure.getTime())).append(" ")
                    .append(departure.getLine().getName()).append(" to ").append(departure.getHeadsign());
            if (departure.getLine().getOperator() != null) {
                text.append(", operator ").append(departure.getLine().getOperator().getName());
            }
            if (departure.getFrequency() != null) {
                text.append(", every ").append(departure.getFrequency().getMinInterval()).append("-")
                        .append(departure.getFrequency().getMaxInterval()).append(" min, next at ")
                        .append(time(departure.getAlternatives().get(0).getTime()));
            }
            if (departure.hasRealTimeInfo() && departure.getRealTimeInfo().getTime() != null) {
                text.append("; real time ").append(time(departure.getRealTimeInfo().getTime()))
                        .append(" platform ").append(departure.getRealTimeInfo().getPlatform());
            }
            text.append(departure.isCancelled() ? " (cancelled)" : departure.isDelayed() ? " (delayed)" : "");
        }
        return text.toString();
    }

    private static String stations(StationSearchResult result) {
        StringBuilder text = new StringBuilder(result.getStations().size() + " stations, lines " + names(result.getLines()));
        for (Station station : result.getStations()) {
            text.append("\n  ").append(station(station)).append(", lines ").append(names(station.getLines()));
        }
        return text.toString();
    }

    private static String station(Station station) {
        return station.getId() + " " + station.getName() + " at " + coordinate(station.getCoordinate());
    }

    private static String names(Collection<Line> lines) {
        List<String> names = new ArrayList<>();
        for (Line line : lines) {
            names.add(line.getName() + String.format(" #%06X", line.getStyle().getColor() & 0xFFFFFF));
        }
        return names.toString();
    }

    private static String coordinate(GeoCoordinate coordinate) {
        return String.format(Locale.US, "%.4f,%.4f", coordinate.getLatitude(), coordinate.getLongitude());
    }

    private static String time(Date date) {
        if (date == null) {
            return "-";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
