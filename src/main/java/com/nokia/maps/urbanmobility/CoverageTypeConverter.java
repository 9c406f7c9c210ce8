/*
 * Maps the transit client's coverage type to the public CoverageType, turning any value other than
 * the three named ones into UNKNOWN.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.CoverageType;

public class CoverageTypeConverter {

  public static CoverageType toCoverageType(com.here.transit.client.api.model.TransitCoverageType raw) {
    switch (raw) {
      case REAL_TIME:
        return CoverageType.REAL_TIME;
      case SIMPLE_ROUTING:
        return CoverageType.SIMPLE_ROUTING;
      case TIME_TABLE:
        return CoverageType.TIME_TABLE;
      default:
        return CoverageType.UNKNOWN;
    }
  }

}
