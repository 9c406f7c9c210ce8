// Plain stand-in for the map SDK, written for this project: the category of a line.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.LineCategoryImpl;

public class LineCategory {

    static {
        LineCategoryImpl.setFactory(LineCategory::new);
    }

    private final LineCategoryImpl impl;

    private LineCategory(LineCategoryImpl impl) {
        this.impl = impl;
    }

    public enum LineCategoryIconSize {
        _12x12,
        _34x34
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LineCategory && impl.equals(((LineCategory) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
