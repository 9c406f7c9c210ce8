/*
 * Plain stand-in for the map SDK's marker, written for this project (the SDK is not available;
 * nothing is drawn). It holds its coordinate, image, anchor point and title.
 */
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapMarker extends MapObject
{
    private final GeoCoordinate coordinate;
    private final Image icon;
    private PointF anchorPoint = null;
    private String title = null;

    public MapMarker(final GeoCoordinate coordinate, final Image icon)
    {
        this.coordinate = coordinate;
        this.icon = icon;
    }

    public GeoCoordinate getCoordinate() { return coordinate; }

    public void setAnchorPoint(final PointF anchorPoint) { this.anchorPoint = anchorPoint; }

    public void setTitle(final String title) { this.title = title; }

    public String getTitle() { return title; }

    /** Without a renderer no info bubble is ever shown. */
    public boolean isInfoBubbleVisible() { return false; }
}
