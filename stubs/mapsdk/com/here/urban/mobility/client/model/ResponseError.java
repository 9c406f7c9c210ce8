// Plain stand-in for the map SDK, written for this project: an error answer: a code, an optional reason
// and an optional message. An unknown code or reason throws IllegalArgumentException.
package com.here.urban.mobility.client.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

public class ResponseError {

    public enum Code {
        UNAUTHORIZED,
        INVALID_PARAMETERS,
        NOT_FOUND,
        ROUTING_NOT_POSSIBLE,
        UNAVAILABLE_API,
        INVALID_PERIOD
    }

    public enum Reason {
        DEP_ARR_TOO_CLOSE,
        NO_COVERAGE,
        NO_STATION_NEARBY
    }

    public final Code code;
    public final Optional<Reason> reason;
    public final Optional<String> message;

    public ResponseError(JSONObject error) throws JSONException {
        code = Code.valueOf(error.getString("code"));
        reason = Optional.ofNullable(error.has("reason") ? Reason.valueOf(error.getString("reason")) : null);
        message = Optional.ofNullable(error.optString("message", null));
    }
}
