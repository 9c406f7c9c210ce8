// Plain stand-in for the map SDK, written for this project: a stop along a route section.
package com.here.transit.client.api.model;

import java.util.Date;
import java.util.Optional;

public class TransitIntermediateStop {
    public TransitStation station;
    public Optional<Date> arrivalTime = Optional.empty();
    public Optional<Date> departureTime = Optional.empty();
    public Optional<TransitRealTime> realTime = Optional.empty();
}
