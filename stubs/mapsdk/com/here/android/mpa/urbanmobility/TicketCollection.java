// Plain stand-in for the map SDK, written for this project: the tickets of a route.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.TicketList;

import java.util.Collection;

public class TicketCollection {

    static {
        TicketList.setFactory(TicketCollection::new);
    }

    private final TicketList impl;

    private TicketCollection(TicketList impl) {
        this.impl = impl;
    }

    public Collection<Ticket> getTickets() {
        return impl.getTickets();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TicketCollection && impl.equals(((TicketCollection) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
