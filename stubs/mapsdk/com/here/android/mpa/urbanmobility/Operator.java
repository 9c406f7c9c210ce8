// Plain stand-in for the map SDK, written for this project: a transit operator.
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.urbanmobility.OperatorAdapter;

public class Operator {

    static {
        OperatorAdapter.setFactory(Operator::new);
    }

    private final OperatorAdapter impl;

    private Operator(OperatorAdapter impl) {
        this.impl = impl;
    }

    public String getName() {
        return impl.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Operator && impl.equals(((Operator) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
