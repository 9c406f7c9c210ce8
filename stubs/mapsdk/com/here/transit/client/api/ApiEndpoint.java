// Plain stand-in for the map SDK, written for this project: the transit API endpoints, each reading its JSON result.
package com.here.transit.client.api;

import com.here.transit.client.api.model.DepartureBoardResult;
import com.here.urban.mobility.client.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiEndpoint<R, Q> extends ResponseParser<R, Q> {

    public static ApiEndpoint<DepartureBoardResult, DepartureBoardQuery> departureBoard() {
        return new ApiEndpoint<DepartureBoardResult, DepartureBoardQuery>() {
            @Override
            protected DepartureBoardResult read(JSONObject result) throws JSONException {
                return new DepartureBoardResult(result);
            }
        };
    }
}
