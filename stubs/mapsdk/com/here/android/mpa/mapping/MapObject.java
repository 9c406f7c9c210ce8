/*
 * Plain stand-in for the map SDK's base of the objects placed on a map, written for this project
 * (the SDK is not available; nothing is drawn).
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

public abstract class MapObject extends ViewObject
{
}
