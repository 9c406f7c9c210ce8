// Plain stand-in for the map SDK, written for this project: a transit line.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.LineImpl;

public class Line {

    static {
        LineImpl.setFactory(Line::new);
    }

    private final LineImpl impl;

    private Line(LineImpl impl) {
        this.impl = impl;
    }

    public String getName() {
        return impl.getName();
    }

    public LineStyle getStyle() {
        return impl.getStyle();
    }

    public Operator getOperator() {
        return impl.getOperator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Line && impl.equals(((Line) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
