// Plain stand-in for the map SDK, written for this project: an optional value.
package com.here.a.a.a.a;

import java.util.NoSuchElementException;

public final class ad<T> {

    private final T value;

    private ad(T value) {
        this.value = value;
    }

    /** Holds the value, or nothing when it is null. */
    public static <T> ad<T> b(T value) {
        return new ad<T>(value);
    }

    /** Whether a value is held. */
    public boolean c() {
        return value != null;
    }

    /** The value held; throws NoSuchElementException when there is none. */
    public T b() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }

    /** The value held, or the given one when there is none. */
    public T c(T other) {
        return value != null ? value : other;
    }
}
