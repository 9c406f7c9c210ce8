// Plain stand-in for the map SDK, written for this project: a station record with its departure board, read from a station with "board".
package com.here.a.a.a.a;

import com.here.transit.client.api.model.DepartureBoardResult;

import org.json.JSONException;
import org.json.JSONObject;

public class am extends ak {

    private final DepartureBoardResult board;

    public am(JSONObject o) throws JSONException {
        super(o);
        board = new DepartureBoardResult(o.getJSONObject("board"));
    }

    public DepartureBoardResult b() {
        return board;
    }
}
