// Plain stand-in for the map SDK, written for this project: an access point record.
package com.here.urban.mobility.client.model;

import java.util.Optional;

public class AccessPointData {
    public Coordinate coordinate;
    public Optional<String> name = Optional.empty();
    public Optional<String> address = Optional.empty();
}
