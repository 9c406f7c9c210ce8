// Plain stand-in for the map SDK, written for this project: a ticket record.
package com.here.urban.mobility.client.model;

import java.util.Optional;

public class TicketData {
    public String title;
    public String description;
    public double price;
    public Optional<String> currency = Optional.empty();
}
