/*
 * Plain stand-in for the map SDK's map fragment, written for this project (the SDK is not
 * available; no engine is started and nothing is rendered: its view is a plain View). init
 * reports OnEngineInitListener.Error.NONE once the fragment has its activity, at once when it
 * has one already; the map exists from that first report on.
 */
package com.here.android.mpa.mapping;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.OnEngineInitListener;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment
{
    private final List<OnEngineInitListener> waitingForActivity = new ArrayList<>();
    private final MapGesture mapGesture = new MapGesture();
    private Map map = null;
    private CopyrightLogoPosition copyrightLogoPosition = null;

    public void init(final OnEngineInitListener listener)
    {
        if (getActivity() != null) { reportReady(listener); }
        else { waitingForActivity.add(listener); }
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        final List<OnEngineInitListener> waiting = new ArrayList<>(waitingForActivity);
        waitingForActivity.clear();
        for (final OnEngineInitListener listener : waiting) { reportReady(listener); }
    }

    private void reportReady(final OnEngineInitListener listener)
    {
        if (map == null) { map = new Map(); }
        listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        return new View(inflater.getContext());
    }

    /** Null until init has reported. */
    public Map getMap() { return map; }

    public MapGesture getMapGesture() { return mapGesture; }

    public void setCopyrightLogoPosition(final CopyrightLogoPosition position) { this.copyrightLogoPosition = position; }
}
