// Plain stand-in for the map SDK, written for this project: reads a JSON answer. An answer is
// {"error": {"code": ..., "reason": ..., "message": ...}} or {"result": {...}}; each service reads
// its result object into its records.
package com.here.urban.mobility.client;

import com.here.urban.mobility.client.model.Response;
import com.here.urban.mobility.client.model.ResponseError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser<R, Q> {

    public Response<R> parse(String text, Q request) throws ResponseParseException, ServiceException {
        JSONObject answer;
        try {
            answer = new JSONObject(text);
        } catch (JSONException e) {
            throw new ResponseParseException(e.getMessage());
        }
        if (answer.has("error")) {
            try {
                return new Response<R>(new ResponseError(answer.getJSONObject("error")), null);
            } catch (JSONException | IllegalArgumentException e) {
                throw new ServiceException("Unreadable error answer: " + e.getMessage());
            }
        }
        try {
            return new Response<R>(null, answer.has("result") ? read(answer.getJSONObject("result")) : null);
        } catch (JSONException | IllegalArgumentException e) {
            throw new ResponseParseException(e.getMessage());
        }
    }

    protected abstract R read(JSONObject result) throws JSONException;
}
