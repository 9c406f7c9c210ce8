/*
 * Wraps one real-time record, keeping the expected time as null when absent and the platform as an
 * empty string when absent, and converts it to the public RealTimeInfo through the factory
 * installed with setFactory. Because time may be null, equals and hashCode treat it null-safely,
 * while platform is never null after construction.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.Date;

/**
 * Real-time information of a departure or stop: the expected time (null when unknown) and the
 * platform ("" when unknown).
 */
public class RealTimeInfoAdapter {

  static {
    ClassInitializer.initialize(RealTimeInfo.class);
  }

  private Date time;
  private String platform;

  protected RealTimeInfoAdapter(com.here.transit.client.api.model.TransitRealTime raw) {
    this.time = raw.time.orElse(null);
    this.platform = raw.platform.orElse("");
  }

  public String getPlatform() {
    return platform;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RealTimeInfoAdapter that = (RealTimeInfoAdapter) o;
    if (time != null ? !time.equals(that.time) : that.time != null) return false;
    return platform.equals(that.platform);
  }

  @Override
  public int hashCode() {
    // A null time contributes 0, so the hash is then 31 * 0 plus the platform's hash, which is
    // just the platform's hash.
    int result = time != null ? time.hashCode() : 0;
    result = 31 * result + platform.hashCode();
    return result;
  }

  private static Creator<RealTimeInfo, RealTimeInfoAdapter> factory;

  static RealTimeInfo toRealTimeInfo(RealTimeInfoAdapter impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<RealTimeInfo, RealTimeInfoAdapter> f) {
    factory = f;
  }
}
