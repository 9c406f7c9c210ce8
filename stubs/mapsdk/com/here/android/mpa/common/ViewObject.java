/*
 * Plain stand-in for the map SDK's base of everything a map view can select, written for this
 * project (the SDK is not available).
 */
package com.here.android.mpa.common;

public abstract class ViewObject
{
}
