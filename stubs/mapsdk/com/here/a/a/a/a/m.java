// Plain stand-in for the map SDK, written for this project: a coordinate sent with a request (latitude a, longitude b).
package com.here.a.a.a.a;

public class m {

    public final double a;
    public final double b;

    public m(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
