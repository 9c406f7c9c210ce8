// Plain stand-in for the map SDK, written for this project: usage reports, written to the log.
package com.nokia.maps;

import android.util.Log;

public class UsageReporter {

    private static final UsageReporter INSTANCE = new UsageReporter();

    public static UsageReporter getInstance() {
        return INSTANCE;
    }

    public void reportDepartureBoard(boolean realTime, boolean sent) {
        Log.i("UsageReporter", "departure board: realTime=" + realTime + " sent=" + sent);
    }
}
