// Plain stand-in for the map SDK, written for this project: a coordinate of an access point.
package com.here.urban.mobility.client.model;

public class Coordinate {
    public double latitude;
    public double longitude;
}
