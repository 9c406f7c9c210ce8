// Plain stand-in for the map SDK, written for this project: the engine state the transit package reads.
package com.nokia.maps;

import com.here.android.mpa.common.MapEngine;

import java.util.Locale;

public class MapsEngine {

    /** Whether the engine may go online. */
    public static boolean C() {
        return MapEngine.isOnlineEnabled();
    }

    /** The three-letter country code of the device locale ("" when it names no country). */
    public static String getCountryCode() {
        return Locale.getDefault().getISO3Country();
    }
}
