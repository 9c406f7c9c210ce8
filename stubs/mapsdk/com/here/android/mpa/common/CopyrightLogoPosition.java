/*
 * Plain stand-in for the map SDK's copyright logo placements, written for this project (the SDK
 * is not available; nothing is drawn).
 */
package com.here.android.mpa.common;

public enum CopyrightLogoPosition
{
    TOP_RIGHT
}
