/*
 * Holds one coverage exploration result from the transit client: the level range, the maximum
 * depth, and the stations and lines found, converted into public Station and Line objects. The
 * constructor does the whole conversion eagerly, and the getters return read-only views.
 * toExploredCoverage wraps an instance through the factory registered with setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ExploredCoverageImpl {

  static {
    ClassInitializer.initialize(ExploredCoverage.class);
  }

  private int fromLevel;
  private int toLevel;
  private List<Line> lines;
  private List<Station> stations;
  private int maxDepth;

  public ExploredCoverageImpl(com.here.transit.client.api.model.TransitCoverage raw) {
    // The three numbers are copied unchanged from the raw coverage.
    this.fromLevel = raw.fromLevel;
    this.toLevel = raw.toLevel;
    this.maxDepth = raw.maxDepth;
    Collection<com.here.transit.client.api.model.TransitStation> rawStationInfo = raw.getStations();

    // An empty raw collection maps to the shared immutable empty list. Otherwise each raw station
    // becomes a public Station in iteration order, and lines are converted the same way below.
    if (rawStationInfo.isEmpty()) {
      this.stations = Collections.emptyList();
    } else {
      this.stations = new ArrayList<Station>(rawStationInfo.size());
      for (com.here.transit.client.api.model.TransitStation item : rawStationInfo) {
        this.stations.add(StationInfo.toStation(new StationInfo(item)));
      }
    }

    Collection<com.here.transit.client.api.model.TransitLine> rawLines = raw.getLines();
    if (rawLines.isEmpty()) {
      this.lines = Collections.emptyList();
    } else {
      this.lines = new ArrayList<Line>(rawLines.size());
      for (com.here.transit.client.api.model.TransitLine item : rawLines) {
        this.lines.add(LineImpl.toLine(new LineImpl(item)));
      }
    }
  }

  public int getFromLevel() {
    return this.fromLevel;
  }

  public int getToLevel() {
    return this.toLevel;
  }

  public int getMaxDepth() {
    return this.maxDepth;
  }

  /**
   * The views are live over the stored lists, but they cannot be modified.
   */
  public Collection<Station> getStations() {
    return Collections.unmodifiableCollection(this.stations);
  }

  public Collection<Line> getLines() {
    return Collections.unmodifiableCollection(this.lines);
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    ExploredCoverageImpl that = (ExploredCoverageImpl) obj;
    // Equality needs all three numbers to match and the station and line lists to be equal element
    // by element, in order.
    return fromLevel == that.fromLevel &&
           toLevel == that.toLevel &&
           maxDepth == that.maxDepth &&
           stations.equals(that.stations) &&
           lines.equals(that.lines);
  }

  @Override
  public int hashCode() {
    // The hash folds the fields with factor 31 in the order fromLevel, toLevel, maxDepth,
    // stations, lines, which are the same fields equals compares.
    int result = fromLevel;
    result = 31 * result + toLevel;
    result = 31 * result + maxDepth;
    result = 31 * result + stations.hashCode();
    result = 31 * result + lines.hashCode();
    return result;
  }

  private static Creator<ExploredCoverage, ExploredCoverageImpl> factory;

  static ExploredCoverage toExploredCoverage(ExploredCoverageImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<ExploredCoverage, ExploredCoverageImpl> f) {
    factory = f;
  }
}
