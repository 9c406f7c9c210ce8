// Plain stand-in for the map SDK, written for this project: the drawing style of a line.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.LineStyleImpl;

public class LineStyle {

    static {
        LineStyleImpl.setFactory(LineStyle::new);
    }

    private final LineStyleImpl impl;

    private LineStyle(LineStyleImpl impl) {
        this.impl = impl;
    }

    public int getColor() {
        return impl.getColor();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LineStyle && impl.equals(((LineStyle) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
