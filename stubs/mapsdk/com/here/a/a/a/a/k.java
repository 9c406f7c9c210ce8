// Plain stand-in for the map SDK, written for this project: the departure record of a route section.
package com.here.a.a.a.a;

public class k extends u {
}
