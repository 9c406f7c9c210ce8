// Plain stand-in for the map SDK, written for this project: logging through android.util.Log.
package com.nokia.maps;

import android.util.Log;

public class Logger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
