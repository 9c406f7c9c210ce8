/*
 * Keeps a transit line's colour as an Android colour int, black when the raw line has none, and
 * converts it to the public LineStyle through the factory installed with setFactory. Equality
 * compares only that int, and the int itself is the hash code, so equal colours always hash alike.
 */
package com.nokia.maps.urbanmobility;

import android.graphics.Color;

import com.here.android.mpa.urbanmobility.LineStyle;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

/**
 * Drawing style of a line. A line without a color is drawn black.
 */
public class LineStyleImpl {

  static {
    ClassInitializer.initialize(LineStyle.class);
  }

  private int color;

  protected LineStyleImpl(com.here.transit.client.api.model.TransitLine raw) {
    this.color = raw.color.orElse(Color.BLACK);
  }

  public int getColor() {
    return color;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return color == ((LineStyleImpl) o).color;
  }

  @Override
  public int hashCode() {
    return color;
  }

  private static Creator<LineStyle, LineStyleImpl> factory;

  static LineStyle toLineStyle(LineStyleImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<LineStyle, LineStyleImpl> f) {
    factory = f;
  }
}
