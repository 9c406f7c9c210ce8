// Plain stand-in for the map SDK, written for this project: the accessor type the transit package stores (it calls none of its members).
package com.nokia.maps;

public interface Accessor<P, I> {
}
