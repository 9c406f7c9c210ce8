/*
 * Plain stand-in for the map SDK's positioning service, written for this project (the SDK is not
 * available). It hands on to Android's LocationManager: the position is the GPS provider's last
 * known location, and while started, the GPS provider's updates go to the listeners.
 */
package com.here.android.mpa.common;

import android.app.ActivityThread;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PositioningManager
{
    public enum LocationMethod
    {
        GPS_NETWORK
    }

    public interface OnPositionChangedListener
    {
        void onPositionUpdated(GeoPosition position);
    }

    private static PositioningManager instance = null;

    private final Context context;
    private final List<WeakReference<OnPositionChangedListener>> listeners = new ArrayList<>();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            final GeoPosition position = new GeoPosition(location);
            for (final OnPositionChangedListener listener : liveListeners()) { listener.onPositionUpdated(position); }
        }
    };

    private PositioningManager(final Context context)
    {
        this.context = context;
    }

    /** One manager per running application. */
    public static synchronized PositioningManager getInstance()
    {
        final Context application = ActivityThread.currentApplication();
        if (instance == null || instance.context != application) { instance = new PositioningManager(application); }
        return instance;
    }

    private LocationManager locationManager()
    {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Asks for GPS updates; false when the provider is missing or the permission is not granted. */
    public boolean start(final LocationMethod method)
    {
        try
        {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, updates, Looper.getMainLooper());
            return true;
        }
        catch (final SecurityException | IllegalArgumentException e)
        {
            return false;
        }
    }

    public void stop()
    {
        locationManager().removeUpdates(updates);
    }

    /** The last known GPS fix, or null when there is none (or no permission to read it). */
    public GeoPosition getPosition()
    {
        try
        {
            final Location location = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location == null ? null : new GeoPosition(location);
        }
        catch (final SecurityException e)
        {
            return null;
        }
    }

    public boolean addListener(final WeakReference<OnPositionChangedListener> listener)
    {
        return listener.get() != null && !liveListeners().contains(listener.get()) && listeners.add(listener);
    }

    public boolean removeListener(final OnPositionChangedListener listener)
    {
        boolean removed = false;
        for (final Iterator<WeakReference<OnPositionChangedListener>> it = listeners.iterator(); it.hasNext(); )
        {
            if (it.next().get() == listener) { it.remove(); removed = true; }
        }
        return removed;
    }

    /** The listeners still referenced elsewhere; the cleared references are dropped. */
    private List<OnPositionChangedListener> liveListeners()
    {
        final List<OnPositionChangedListener> live = new ArrayList<>();
        for (final Iterator<WeakReference<OnPositionChangedListener>> it = listeners.iterator(); it.hasNext(); )
        {
            final OnPositionChangedListener listener = it.next().get();
            if (listener == null) { it.remove(); } else { live.add(listener); }
        }
        return live;
    }
}
