/*
 * Wraps one alternative departure time from a transit answer and converts it to the public
 * AlternativeDeparture through the factory installed with setFactory. That factory must be set
 * before toAlternativeDeparture gets a non-null value, while null maps to null without touching
 * it. Equality and hash code depend only on the time, so two departures at the same instant
 * compare equal.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.Date;

/**
 * Another departure time of a frequency-based service.
 */
public class AlternativeDepartureImpl {

  static {
    ClassInitializer.initialize(AlternativeDeparture.class);
  }

  private Date time;

  protected AlternativeDepartureImpl(com.here.transit.client.api.model.TransitAlternativeDeparture raw) {
    // The time is required. equals and hashCode dereference it.
    this.time = raw.time;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return time.equals(((AlternativeDepartureImpl) o).time);
  }

  @Override
  public int hashCode() {
    return time.hashCode();
  }

  private static Creator<AlternativeDeparture, AlternativeDepartureImpl> factory;

  static AlternativeDeparture toAlternativeDeparture(AlternativeDepartureImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<AlternativeDeparture, AlternativeDepartureImpl> f) {
    factory = f;
  }
}
