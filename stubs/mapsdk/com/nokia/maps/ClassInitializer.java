// Plain stand-in for the map SDK, written for this project: loads a class so that its static initialiser runs (the public classes register their factories there).
package com.nokia.maps;

public class ClassInitializer {

    public static void initialize(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void ensureInitialized(Class<?> type) {
        initialize(type);
    }
}
