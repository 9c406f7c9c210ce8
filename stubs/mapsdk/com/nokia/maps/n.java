// Plain stand-in for the map SDK, written for this project: the station search usage counters (name search, other search, nearby search), written to the log.
package com.nokia.maps;

import android.util.Log;

public class n {

    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    public void l(boolean sent) {
        Log.i("n", "station search by name: sent=" + sent);
    }

    public void m(boolean sent) {
        Log.i("n", "station search by ids: sent=" + sent);
    }

    public void n(boolean sent) {
        Log.i("n", "station search nearby: sent=" + sent);
    }
}
