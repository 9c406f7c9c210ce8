/*
 * Converts one departure from the transit client's model into the fields inherited from
 * TransitInfo plus its own headsign, frequency, alternatives and station. The nested parts (line,
 * operator, real-time info, station, frequency and each alternative) are built through their own
 * Impl or adapter classes and static factories. All of those factories must therefore be
 * registered before a departure is converted. Instances reach callers only as the public Departure
 * type made by toDeparture.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartureImpl extends TransitInfo {

  static {
    ClassInitializer.initialize(Departure.class);
  }

  private List<AlternativeDeparture> alternatives;
  private String headsign;
  private DepartureFrequency frequency;
  private Station station;

  protected DepartureImpl(com.here.transit.client.api.model.TransitDeparture raw) {
    // The line name, operator and both flags come from the raw line. Without a raw line, the name
    // is empty and both flags are false, while line and operator keep their inherited values.
    if (raw.line.isPresent()) {
      com.here.transit.client.api.model.TransitLine rawLine = raw.line.get();
      super.line = LineImpl.toLine(new LineImpl(rawLine));
      super.name = rawLine.name.orElse("");

      if (rawLine.operator.isPresent()) {
        super.operator = OperatorAdapter.toOperator(new OperatorAdapter(rawLine.operator.get()));
      }

      // Both flags default to false when the raw line lacks them.
      super.delayed = rawLine.active.orElse(false);
      super.predicted = rawLine.fixed.orElse(false);
    } else {
      super.name = "";
      super.delayed = false;
      super.predicted = false;
    }

    // Without a raw time, the inherited date is left untouched.
    if (raw.time.isPresent()) {
      super.date = raw.time.get();
    }
    headsign = raw.headsign.isPresent() ? raw.headsign.get() : "";

    // cancelled comes from the real-time part. With no real-time data, cancelled is false and
    // realTimeInfo keeps its inherited value.
    if (raw.realTime.isPresent()) {
      super.cancelled = raw.realTime.get().cancelled.orElse(false);
      super.realTimeInfo = RealTimeInfoAdapter.toRealTimeInfo(new RealTimeInfoAdapter(raw.realTime.get()));
    } else {
      super.cancelled = false;
    }

    if (raw.station.isPresent()) {
      station = StationInfo.toStation(new StationInfo(raw.station.get()));
    }

    if (raw.frequency.isPresent()) {
      frequency = DepartureFrequencyImpl.toDepartureFrequency(new DepartureFrequencyImpl(raw.frequency.get()));
      // Alternatives are read from the frequency part, so a departure without a frequency always
      // has an empty alternatives list.
      List<com.here.transit.client.api.model.TransitAlternativeDeparture> rawAlternatives = raw.frequency.get().getAlternatives();
      if (rawAlternatives.isEmpty()) {
        alternatives = Collections.emptyList();
      } else {
        alternatives = new ArrayList<AlternativeDeparture>(rawAlternatives.size());
        for (com.here.transit.client.api.model.TransitAlternativeDeparture item : rawAlternatives) {
          alternatives.add(AlternativeDepartureImpl.toAlternativeDeparture(new AlternativeDepartureImpl(item)));
        }
      }
    } else {
      alternatives = Collections.emptyList();
    }
  }

  public String getHeadsign() {
    return headsign;
  }

  public DepartureFrequency getFrequency() {
    return frequency;
  }

  public List<AlternativeDeparture> getAlternatives() {
    return Collections.unmodifiableList(alternatives);
  }

  public Station getStation() {
    return station;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    // Inherited fields are compared first. headsign and alternatives are never null after
    // construction, while frequency and station may be null and are compared null-safely.
    if (!super.equals(o)) return false;

    DepartureImpl that = (DepartureImpl) o;

    if (!headsign.equals(that.headsign)) return false;
    if (frequency != null ? !frequency.equals(that.frequency) : that.frequency != null)
      return false;
    if (!alternatives.equals(that.alternatives)) return false;
    return station != null ? station.equals(that.station) : that.station == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + headsign.hashCode();
    result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
    result = 31 * result + alternatives.hashCode();
    result = 31 * result + (station != null ? station.hashCode() : 0);
    return result;
  }

  private static Creator<Departure, DepartureImpl> factory;

  static Departure toDeparture(DepartureImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<Departure, DepartureImpl> f) {
    factory = f;
  }
}
