/*
 * Converts a native ticket collection of type ao into a list of public Ticket objects once in the
 * constructor and exposes it read-only. Equality and hash depend only on that list, and
 * toTicketCollection wraps an instance in the public TicketCollection type through the factory
 * installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.an;
import com.here.a.a.a.a.ao;
import com.here.android.mpa.urbanmobility.Ticket;
import com.here.android.mpa.urbanmobility.TicketCollection;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Internal class, represents a collection of tickets.
 *
 *
 */
public class TicketList {
    static {
        ci.a(TicketCollection.class);
    }

    private List<Ticket> tickets;

    /**
     * Tickets keep the native order, so two lists holding the same tickets in a different order
     * are not equal. An empty source gives a shared empty list, which still equals any other empty
     * list.
     */
    protected TicketList(ao ticketCollection) {
        Collection<an> nativeTickets = ticketCollection.a();
        if (nativeTickets.isEmpty()) {
            tickets = Collections.emptyList();
        } else {
            tickets = new ArrayList<Ticket> (nativeTickets.size());
            for (an nativeTicket : nativeTickets) {
                tickets.add(TicketImpl.toTicket(new TicketImpl(nativeTicket)));
            }
        }
    }

    /**
     * A view, not a copy; modifying it throws UnsupportedOperationException.
     */
    public Collection<Ticket> getTickets() {
        return Collections.unmodifiableCollection(tickets);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TicketList that = (TicketList) o;

        return tickets.equals(that.tickets);
    }

    @Override
    public int hashCode() {
        return tickets.hashCode();
    }

    private static ap<TicketCollection,TicketList> factory;

    public static void setFactory(ap<TicketCollection,TicketList> factory) {
        TicketList.factory = factory;
    }

    static TicketCollection toTicketCollection(TicketList ticketCollection) {
        // Null maps to null; a non-null value needs setFactory to have been called first.
        return ticketCollection != null ? factory.a(ticketCollection) : null;
    }


}
