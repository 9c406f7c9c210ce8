// Plain stand-in for the map SDK, written for this project: settings. Callbacks are always delivered on the main thread here.
package com.nokia.maps;

public class MapSettings {

    public static boolean isMainThreadCallbackEnabled() {
        return true;
    }
}
