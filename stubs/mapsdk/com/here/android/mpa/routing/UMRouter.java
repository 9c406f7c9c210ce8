/*
 * Plain stand-in for the map SDK's public transit router type, written for this project (the SDK
 * is not available).
 */
package com.here.android.mpa.routing;

public class UMRouter
{
    public enum SubsequentRouteType
    {
        EARLIER, LATER
    }
}
