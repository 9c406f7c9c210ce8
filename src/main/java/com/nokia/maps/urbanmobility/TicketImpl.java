/*
 * Copies a ticket's title, description, price and currency out of a TicketData model into a value
 * object that is compared by all four fields. A missing currency becomes the empty string, while
 * title and description are taken as given. toTicket turns an instance into the public Ticket
 * through the factory installed by setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Ticket;
import com.here.urban.mobility.client.model.TicketData;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

public class TicketImpl {

    static {
        ClassInitializer.ensureInitialized(Ticket.class);
    }

    private static Creator<Ticket, TicketImpl> ticketFactory;

    private  String title;
    private  String description;
    private  double price;
    private  String currency;

    protected TicketImpl(TicketData ticket) {
        this.title = ticket.title;
        this.description = ticket.description;
        this.price = ticket.price;
        this.currency = ticket.currency.orElse("");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TicketImpl ticket = (TicketImpl) o;

        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches the bit-based hash below.
        if (Double.compare(ticket.price, price) != 0) return false;
        if (!title.equals(ticket.title)) return false;
        if (!description.equals(ticket.description)) return false;
        return currency.equals(ticket.currency);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = title.hashCode();
        result = 31 * result + description.hashCode();
        // The price's 64 bits are folded into an int by XOR of the high and low halves, the same
        // folding Double.hashCode uses.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + currency.hashCode();
        return result;
    }

    public static void setFactory(Creator<Ticket,TicketImpl> ticketFactory) {
        TicketImpl.ticketFactory = ticketFactory;
    }

    static Ticket toTicket(TicketImpl ticketImpl) {
        return ticketImpl != null ? ticketFactory.create(ticketImpl) : null;
    }
}
