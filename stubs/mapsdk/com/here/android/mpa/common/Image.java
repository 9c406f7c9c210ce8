/*
 * Plain stand-in for the map SDK's marker image, written for this project (the SDK is not
 * available). It keeps the drawable resource id and that drawable's intrinsic size, read from
 * the running application's resources.
 */
package com.here.android.mpa.common;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class Image
{
    private int resourceId;
    private int width;
    private int height;

    public void setImageResource(final int resourceId) throws IOException
    {
        final Application application = ActivityThread.currentApplication();
        if (application == null) { throw new IOException("No application to read resource " + resourceId); }
        try
        {
            final Drawable drawable = application.getResources().getDrawable(resourceId, null);
            this.width = Math.max(0, drawable.getIntrinsicWidth());
            this.height = Math.max(0, drawable.getIntrinsicHeight());
            this.resourceId = resourceId;
        }
        catch (final Resources.NotFoundException e)
        {
            throw new IOException(e);
        }
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
