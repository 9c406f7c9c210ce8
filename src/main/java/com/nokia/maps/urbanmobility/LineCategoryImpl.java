/*
 * Describes the category of a transit line: its category name, its transport type mapped from the
 * raw transport mode, and icons looked up on demand from the raw line it keeps. getTransitType
 * derives its value from the stored transport type through TransportTypeMapper. toLineCategory
 * wraps an instance in the public LineCategory type through the registered factory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

public class LineCategoryImpl {

  static {
    ClassInitializer.initialize(LineCategory.class);
  }

  private String name;
  /**
   * Kept so getIcon can look up icons later. equals and hashCode ignore it.
   */
  private com.here.transit.client.api.model.TransitLine rawLine;
  private TransportType transportType;
  
  

  protected LineCategoryImpl(com.here.transit.client.api.model.TransitLine rawLine) {
    this.rawLine = rawLine;
    this.name = rawLine.categoryName.orElse("");
    // A missing transport mode is converted as UNKNOWN.
    this.transportType = TransportTypeMapper.toTransportType(rawLine.transportMode.orElse(com.here.transit.client.api.Transport.Mode.UNKNOWN));
  }

  public String getName() {
    return name;
  }

  public String getIcon(LineCategory.LineCategoryIconSize size) {
    // Returns null when the raw line has no icon of that size.
    return rawLine.getIcon(toIconKey(size)).orElse(null);
  }
  
  public TransportType getTransportType() {
	  return transportType;
  }
  
  public TransitType getTransitType() {
	  return TransportTypeMapper.toTransitType(transportType);
  }

  private static com.here.transit.client.api.model.TransitLine.IconSize toIconKey(LineCategory.LineCategoryIconSize size) {
    com.here.transit.client.api.model.TransitLine.IconSize icon;
    // Only the two listed sizes are accepted. Any other value, null included, throws
    // RuntimeException.
    if (LineCategory.LineCategoryIconSize._12x12.equals(size)) {
      icon = com.here.transit.client.api.model.TransitLine.IconSize._12x12;
    } else if (LineCategory.LineCategoryIconSize._34x34.equals(size)) {
      icon = com.here.transit.client.api.model.TransitLine.IconSize._34x34;
    } else {
      throw new RuntimeException("Unknown size: " + size);
    }
    return icon;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    LineCategoryImpl that = (LineCategoryImpl) obj;
    // Two categories are equal when their name and transport type match, whatever their icons.
    if (!name.equals(that.name)) return false;
    return transportType == that.transportType;
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + transportType.hashCode();
    return result;
  }

  private static Creator<LineCategory, LineCategoryImpl> factory;

  static LineCategory toLineCategory(LineCategoryImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<LineCategory, LineCategoryImpl> f) {
    factory = f;
  }
}
