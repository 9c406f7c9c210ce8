/*
 * Plain stand-in for the map SDK's device position indicator, written for this project (the SDK
 * is not available; nothing is drawn). It holds its visibility and image.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.Image;

public class PositionIndicator
{
    private boolean visible = false;
    private Image marker = null;

    public void setVisible(final boolean visible) { this.visible = visible; }

    public void setMarker(final Image marker) { this.marker = marker; }
}
