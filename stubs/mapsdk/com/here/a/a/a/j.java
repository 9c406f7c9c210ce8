// Plain stand-in for the map SDK, written for this project: the direction of a subsequent route search.
package com.here.a.a.a;

public class j {

    public enum a {
        BACKWARD,
        FORWARD
    }
}
