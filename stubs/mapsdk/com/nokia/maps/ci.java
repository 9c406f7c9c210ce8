// Plain stand-in for the map SDK, written for this project: loads a class so that its static initialiser runs.
package com.nokia.maps;

public class ci {

    public static void a(Class<?> type) {
        ClassInitializer.initialize(type);
    }
}
