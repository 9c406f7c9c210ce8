// Plain stand-in for the map SDK, written for this project: a ticket record; it has the shape of the ticket records of the other client generation.
package com.here.a.a.a.a;

import com.here.urban.mobility.client.model.TicketData;

public class an extends TicketData {
}
