// Plain stand-in for the map SDK, written for this project: posts work to the main thread.
package com.nokia.maps;

import android.os.Handler;
import android.os.Looper;

public class fg {

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
