/*
 * Plain stand-in for the map SDK's router listener type, written for this project (the SDK is not
 * available).
 */
package com.here.android.mpa.routing;

public interface Router
{
    interface Listener<T, E>
    {
        void onProgress(int percentage);

        void onCalculateRouteFinished(T result, E error);
    }
}
