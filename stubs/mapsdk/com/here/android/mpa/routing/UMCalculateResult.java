/*
 * Plain stand-in for the map SDK's public transit route result, written for this project (the SDK
 * is not available). It holds the transit package's result.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.urbanmobility.ErrorCode;
import com.nokia.maps.urbanmobility.RouteResult2;

public class UMCalculateResult
{
    private final RouteResult2 impl;

    public UMCalculateResult(final RouteResult2 impl)
    {
        this.impl = impl;
    }

    public ErrorCode getError() { return impl.getError(); }

    public RouteResult2 getImpl() { return impl; }
}
