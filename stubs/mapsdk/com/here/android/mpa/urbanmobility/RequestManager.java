// Plain stand-in for the map SDK, written for this project: the listener of transit requests.
package com.here.android.mpa.urbanmobility;

public class RequestManager {

    public interface ResponseListener<T> {
        void onSuccess(T result);

        void onError(ErrorCode error, String message);
    }
}
