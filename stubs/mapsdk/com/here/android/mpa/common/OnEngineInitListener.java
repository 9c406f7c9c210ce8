/*
 * Plain stand-in for the map SDK's engine start-up callback, written for this project (the SDK is
 * not available; there is no engine to start, so a map fragment reports NONE once it has its
 * activity).
 */
package com.here.android.mpa.common;

public interface OnEngineInitListener
{
    enum Error
    {
        NONE
    }

    void onEngineInitializationCompleted(Error error);
}
