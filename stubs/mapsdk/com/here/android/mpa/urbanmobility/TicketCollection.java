// Plain stand-in for the map SDK, written for this project: the tickets of a route.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.TicketList;

public class TicketCollection {

    static {
        TicketList.setFactory(TicketCollection::new);
    }

    private final TicketList impl;

    private TicketCollection(TicketList impl) {
        this.impl = impl;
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
