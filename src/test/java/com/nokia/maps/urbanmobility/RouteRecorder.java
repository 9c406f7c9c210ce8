/*
 * Test helper for the transit router: plan builds a RoutePlan from the given waypoints in order,
 * and the recorder collects every finished calculation in a list. The callback and heard() share
 * the instance lock, so the test thread polling in await sees each added result.
 */
package com.nokia.maps.urbanmobility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.urbanmobility.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what a transit router's listener hears. await runs the main looper until it has heard
 * (online answers are fetched on AsyncTask's background threads); result checks it heard once.
 */
class RouteRecorder implements Router.Listener<UMCalculateResult, ErrorCode> {

    final List<UMCalculateResult> results = new ArrayList<>();

    static RoutePlan plan(GeoCoordinate... waypoints) {
        RoutePlan plan = new RoutePlan();
        for (GeoCoordinate waypoint : waypoints) {
            plan.addWaypoint(waypoint);
        }
        return plan;
    }

    @Override
    public void onProgress(int percentage) {
    }

    @Override
    public synchronized void onCalculateRouteFinished(UMCalculateResult result, ErrorCode error) {
        // Checks that the error passed alongside agrees with the one stored in the result.
        assertEquals(result.getError(), error);
        results.add(result);
    }

    RouteRecorder await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (heard() == 0) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The listener heard nothing");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle after hearing runs any tasks the callback left queued, so a second,
        // unexpected callback would show up in result()'s count.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    UMCalculateResult result() {
        // Exactly one callback is expected; a calculation that reports twice fails here.
        assertEquals(1, heard());
        return results.get(0);
    }

    private synchronized int heard() {
        return results.size();
    }
}
