/*
 * Copies the four departure interval values from the transit client's frequency model, using -1
 * for any value the model did not supply. The result is wrapped in the public DepartureFrequency
 * type through a registered factory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

public class DepartureFrequencyImpl {

  static {
    ClassInitializer.initialize(DepartureFrequency.class);
  }

  private int minInterval;
  private int maxInterval;
  private int peakInterval;
  private int offPeakInterval;

  protected DepartureFrequencyImpl(com.here.transit.client.api.model.TransitFrequency raw) {
    // Each optional interval falls back to -1, so callers must treat -1 as absent rather than as a
    // real interval.
    minInterval = raw.minInterval.orElse(-1);
    maxInterval = raw.maxInterval.orElse(-1);
    peakInterval = raw.peakInterval.orElse(-1);
    offPeakInterval = raw.offPeakInterval.orElse(-1);
  }

  public int getMinInterval() {
    return minInterval;
  }

  public int getMaxInterval() {
    return maxInterval;
  }

  public int getPeakInterval() {
    return peakInterval;
  }

  public int getOffPeakInterval() {
    return offPeakInterval;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    DepartureFrequencyImpl that = (DepartureFrequencyImpl) obj;
    return minInterval == that.minInterval &&
           maxInterval == that.maxInterval &&
           peakInterval == that.peakInterval &&
           offPeakInterval == that.offPeakInterval;
  }

  @Override
  public int hashCode() {
    // Folds the intervals with factor 31 in field order. For example, 5, 10, 5 and 15 give
    // ((5*31+10)*31+5)*31+15 = 158735.
    int result = minInterval;
    result = 31 * result + maxInterval;
    result = 31 * result + peakInterval;
    result = 31 * result + offPeakInterval;
    return result;
  }

  private static Creator<DepartureFrequency, DepartureFrequencyImpl> factory;

  static DepartureFrequency toDepartureFrequency(DepartureFrequencyImpl impl) {
    // Null in, null out. A non-null impl needs setFactory to have been called.
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<DepartureFrequency, DepartureFrequencyImpl> f) {
    factory = f;
  }
}
