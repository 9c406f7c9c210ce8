// Plain stand-in for the map SDK, written for this project: a parsed answer, holding an error or a result.
package com.here.urban.mobility.client.model;

import java.util.Optional;

public class Response<T> {

    public final Optional<ResponseError> error;
    public final Optional<T> result;

    public Response(ResponseError error, T result) {
        this.error = Optional.ofNullable(error);
        this.result = Optional.ofNullable(result);
    }

    public boolean hasError() {
        return error.isPresent();
    }
}
