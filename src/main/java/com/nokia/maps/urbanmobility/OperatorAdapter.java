package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

/**
 * Transit operator. Both operator records have the same shape, so one constructor serves both.
 * Name falls back to "".
 */
public class OperatorAdapter {

  static {
    ClassInitializer.initialize(Operator.class);
  }

  private String code;
  private String name;

  protected OperatorAdapter(com.here.transit.client.api.model.TransitOperator raw) {
    // code is taken as is. equals and hashCode dereference it, so it must be non-null.
    this.code = raw.code;
    this.name = raw.name.orElse("");
  }

  public String getName() {
    return name;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OperatorAdapter that = (OperatorAdapter) o;
    if (!code.equals(that.code)) return false;
    return name.equals(that.name);
  }

  @Override
  public int hashCode() {
    int result = code.hashCode();
    result = 31 * result + name.hashCode();
    return result;
  }

  private static Creator<Operator, OperatorAdapter> factory;

  static Operator toOperator(OperatorAdapter impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<Operator, OperatorAdapter> f) {
    factory = f;
  }
}
