// Plain stand-in for the map SDK, written for this project: a ticket record, read from {"title", "description",
// "price", "currency"}; it has the shape of the ticket records of the other client generation.
package com.here.a.a.a.a;

import com.here.urban.mobility.client.model.TicketData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class an extends TicketData {

    public an(JSONObject o) throws JSONException {
        title = o.getString("title");
        description = o.optString("description", "");
        price = o.getDouble("price");
        currency = Optional.ofNullable(o.optString("currency", null));
    }
}
