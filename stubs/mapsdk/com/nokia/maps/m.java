// Plain stand-in for the map SDK, written for this project: the router factory type the transit package stores (it calls none of its members).
package com.nokia.maps;

public interface m<P, I> {
}
