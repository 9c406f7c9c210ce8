// Plain stand-in for the map SDK, written for this project: analytics events, written to the log.
package com.nokia.maps;

import android.util.Log;

public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void logMultiBoardRequest(boolean realTime, boolean sent) {
        Log.i("AnalyticsTracker", "multi board: realTime=" + realTime + " sent=" + sent);
    }

    public void logNearbyCoverageRequest(boolean sent) {
        Log.i("AnalyticsTracker", "nearby coverage: sent=" + sent);
    }
}
