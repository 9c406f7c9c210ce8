// Plain stand-in for the map SDK, written for this project: a ticket.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.TicketImpl;

public class Ticket {

    static {
        TicketImpl.setFactory(Ticket::new);
    }

    private final TicketImpl impl;

    private Ticket(TicketImpl impl) {
        this.impl = impl;
    }

    public double getPrice() {
        return impl.getPrice();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Ticket && impl.equals(((Ticket) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
