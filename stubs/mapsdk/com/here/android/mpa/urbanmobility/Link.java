// Plain stand-in for the map SDK, written for this project: a link given with a departure board.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.LinkImpl;

public class Link {

    static {
        LinkImpl.setFactory(Link::new);
    }

    private final LinkImpl impl;

    private Link(LinkImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Link && impl.equals(((Link) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
