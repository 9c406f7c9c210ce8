/*
 * Plain stand-in for the map SDK's engine, written for this project (the SDK is not available).
 * It holds whether the engine may go online (it may, unless setOnline(false) is called).
 */
package com.here.android.mpa.common;

public class MapEngine
{
    private static volatile boolean online = true;

    public static boolean isOnlineEnabled() { return online; }

    public static void setOnline(final boolean enabled) { online = enabled; }
}
