// Plain stand-in for the map SDK, written for this project: marks methods called from the SDK's native side.
package com.nokia.maps.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface InternalNative {
}
