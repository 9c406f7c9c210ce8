/*
 * Converts one intermediate stop of a transit route into a station, optional arrival and departure
 * times, and optional real-time info. These are exposed through the public IntermediateStop type
 * created by the registered factory. The station is built through StationInfo and the real-time
 * info through RealTimeInfoAdapter, so their factories must be registered before conversion.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.Accessor;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.Date;

public class IntermediateStopImpl {

  static {
    ClassInitializer.initialize(IntermediateStop.class);
  }

  private Station station;
  private Date arrivalTime;
  private Date departureTime;
  private RealTimeInfo realTimeInfo;

  protected IntermediateStopImpl(com.here.transit.client.api.model.TransitIntermediateStop raw) {
    // The raw station is read directly rather than as an optional, and equals and hashCode use it
    // without a null check.
    this.station = StationInfo.toStation(new StationInfo(raw.station));
    // Missing times are stored as null, and realTimeInfo likewise stays null when there is no
    // real-time data.
    this.arrivalTime = raw.arrivalTime.orElse(null);
    this.departureTime = raw.departureTime.orElse(null);
    this.realTimeInfo = raw.realTime.isPresent() ? RealTimeInfoAdapter.toRealTimeInfo(new RealTimeInfoAdapter(raw.realTime.get())) : null;
  }

  public Station getStation() {
    return station;
  }

  public Date getArrivalTime() {
    // Returns a fresh Date so callers cannot change the stored time; null stays null.
    return arrivalTime != null ? new Date(arrivalTime.getTime()) : null;
  }

  public Date getDepartureTime() {
    return departureTime != null ? new Date(departureTime.getTime()) : null;
  }

  public RealTimeInfo getRealTimeInfo() {
    return realTimeInfo;
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    IntermediateStopImpl that = (IntermediateStopImpl) obj;
    // station is compared directly. The other three fields are compared null-safely, with two
    // nulls counting as equal.
    if (!station.equals(that.station)) return false;
    if (arrivalTime != null ? !arrivalTime.equals(that.arrivalTime) : that.arrivalTime != null)
      return false;
    if (departureTime != null ? !departureTime.equals(that.departureTime) : that.departureTime != null)
      return false;
    return realTimeInfo != null ? realTimeInfo.equals(that.realTimeInfo) : that.realTimeInfo == null;
  }

  @Override
  public int hashCode() {
    int result = station.hashCode();
    result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
    result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
    result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
    return result;
  }

  private static Accessor<IntermediateStop, IntermediateStopImpl> registry;
  private static Creator<IntermediateStop, IntermediateStopImpl> factory;

  static IntermediateStop toIntermediateStop(IntermediateStopImpl impl) {
    // Null in, null out. setFactories must have supplied the factory first.
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactories(Accessor<IntermediateStop, IntermediateStopImpl> r,
                                  Creator<IntermediateStop, IntermediateStopImpl> f) {
    registry = r;
    factory = f;
  }
}
