// Plain stand-in for the map SDK, written for this project: loads a class so that its static initialiser runs.
package com.here.urban.mobility.client.model;

public class Initializer {

    public static void init(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
