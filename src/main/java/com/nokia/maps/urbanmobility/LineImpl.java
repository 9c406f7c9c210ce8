/*
 * Converts one transit line from the client model into a public Line: its code, name, category,
 * style, optional operator and two flags. Category and style are both built from the same raw line
 * through LineCategoryImpl and LineStyleImpl, and the operator through OperatorAdapter. Those
 * factories must therefore be registered before a line is converted.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.LineStyle;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

public class LineImpl {

  static {
    ClassInitializer.initialize(Line.class);
  }

  private String lineCode;
  private String name;
  private LineCategory category;
  private LineStyle style;
  private Operator operator;
  private boolean fixed;
  private boolean active;

  protected LineImpl(com.here.transit.client.api.model.TransitLine raw) {
    // The code is taken as given with no default. equals and hashCode use it without a null check,
    // so a raw line needs a code.
    this.lineCode = raw.code;
    this.name = raw.name.orElse("");
    this.category = LineCategoryImpl.toLineCategory(new LineCategoryImpl(raw));
    this.style = LineStyleImpl.toLineStyle(new LineStyleImpl(raw));

    // operator stays null when the raw line has none.
    if (raw.operator.isPresent()) {
      this.operator = OperatorAdapter.toOperator(new OperatorAdapter(raw.operator.get()));
    }

    // Both flags default to false when absent.
    this.fixed = raw.fixed.orElse(false);
    this.active = raw.active.orElse(false);
  }

  public String getLineCode() {
    return lineCode;
  }

  public String getName() {
    return name;
  }

  public LineCategory getCategory() {
    return category;
  }

  public LineStyle getStyle() {
    return style;
  }

  public Operator getOperator() {
    return operator;
  }

  public boolean isFixed() {
    return fixed;
  }

  public boolean isActive() {
    return active;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LineImpl that = (LineImpl) o;
    // Equality covers code, name, category, style and operator. fixed and active do not take part,
    // and hashCode uses the same five fields.
    if (!lineCode.equals(that.lineCode)) return false;
    if (!name.equals(that.name)) return false;
    if (!category.equals(that.category)) return false;
    if (!style.equals(that.style)) return false;
    return operator != null ? operator.equals(that.operator) : that.operator == null;
  }

  @Override
  public int hashCode() {
    int result = lineCode.hashCode();
    result = 31 * result + name.hashCode();
    result = 31 * result + category.hashCode();
    result = 31 * result + style.hashCode();
    result = 31 * result + (operator != null ? operator.hashCode() : 0);
    return result;
  }

  private static Creator<Line, LineImpl> factory;

  static Line toLine(LineImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<Line, LineImpl> f) {
    factory = f;
  }
}
