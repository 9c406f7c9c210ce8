// Plain stand-in for the map SDK, written for this project: a factory making a public object from its implementation.
package com.nokia.maps;

public interface ObjectFactory<P, I> {
    P create(I impl);
}
