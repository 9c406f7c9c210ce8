// Plain stand-in for the map SDK, written for this project: real-time information of a departure or stop.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.RealTimeInfoAdapter;

public class RealTimeInfo {

    static {
        RealTimeInfoAdapter.setFactory(RealTimeInfo::new);
    }

    private final RealTimeInfoAdapter impl;

    private RealTimeInfo(RealTimeInfoAdapter impl) {
        this.impl = impl;
    }

    public String getPlatform() {
        return impl.getPlatform();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealTimeInfo && impl.equals(((RealTimeInfo) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
