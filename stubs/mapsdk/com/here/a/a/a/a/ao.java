// Plain stand-in for the map SDK, written for this project: the tickets of a route.
package com.here.a.a.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ao {

    private final List<an> tickets = new ArrayList<an>();

    public Collection<an> a() {
        return tickets;
    }
}
