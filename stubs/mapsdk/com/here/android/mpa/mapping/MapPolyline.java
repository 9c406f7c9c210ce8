/*
 * Plain stand-in for the map SDK's drawn line, written for this project (the SDK is not
 * available; nothing is drawn). It holds its geometry, width and colour.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

public class MapPolyline extends MapObject
{
    private final GeoPolyline polyline;
    private int lineWidth = 1;
    private int lineColor = 0;

    public MapPolyline(final GeoPolyline polyline)
    {
        this.polyline = polyline;
    }

    public GeoPolyline getGeoPolyline() { return polyline; }

    public int getLineColor() { return lineColor; }

    public void setLineWidth(final int width) { this.lineWidth = width; }

    public void setLineColor(final int color) { this.lineColor = color; }
}
