/*
 * Plain stand-in for the map SDK's gesture handling, written for this project (the SDK is not
 * available; there is no touch handling on a rendered map). It keeps the listeners added to it;
 * tapEvent and mapObjectsSelected hand them a tap or the objects selected under it, as a run
 * that taps the map or a marker does.
 */
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.ViewObject;

import java.util.ArrayList;
import java.util.List;

public class MapGesture
{
    public interface OnGestureListener
    {
        boolean onMapObjectsSelected(List<ViewObject> objects);

        boolean onTapEvent(PointF point);

        /** Does nothing with every event; subclasses override what they need. */
        class OnGestureListenerAdapter implements OnGestureListener
        {
            @Override
            public boolean onMapObjectsSelected(final List<ViewObject> objects) { return false; }

            @Override
            public boolean onTapEvent(final PointF point) { return false; }
        }
    }

    private final List<OnGestureListener> listeners = new ArrayList<>();

    /** Adds the listener once; adding it again changes nothing. */
    public void addOnGestureListener(final OnGestureListener listener)
    {
        if (!listeners.contains(listener)) { listeners.add(listener); }
    }

    /** A tap at point: each listener is told; true when one of them handled it. */
    public boolean tapEvent(final PointF point)
    {
        boolean handled = false;
        for (final OnGestureListener listener : new ArrayList<>(listeners)) { handled |= listener.onTapEvent(point); }
        return handled;
    }

    /** Objects selected by a tap: each listener is told; true when one of them handled it. */
    public boolean mapObjectsSelected(final List<ViewObject> objects)
    {
        boolean handled = false;
        for (final OnGestureListener listener : new ArrayList<>(listeners)) { handled |= listener.onMapObjectsSelected(objects); }
        return handled;
    }
}
