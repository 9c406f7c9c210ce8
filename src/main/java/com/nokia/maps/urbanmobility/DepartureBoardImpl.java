/*
 * Holds one departure board result, converted from the transit client's model into public urban
 * mobility objects. The constructor converts the departures, lines, operators and links eagerly,
 * each through its own Impl or adapter class and that class's static factory. The getters hand out
 * read-only views. toDepartureBoard wraps an instance in the public DepartureBoard type through
 * the factory registered with setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DepartureBoardImpl {

  static {
    ClassInitializer.initialize(DepartureBoard.class);
  }

  private Collection<Line> lines;
  private Collection<Operator> operators;
  private Collection<Link> links;
  private List<Departure> departures;

  protected DepartureBoardImpl(com.here.transit.client.api.model.DepartureBoardResult raw) {
    List<com.here.transit.client.api.model.TransitDeparture> rawDepartures =  raw.getDepartures();
    // An empty raw list maps to the shared immutable empty list. Otherwise the list is presized
    // and filled in raw order, one public Departure per raw item. Lines, operators and links below
    // follow the same pattern.
    if (rawDepartures.isEmpty()) {
      departures = Collections.emptyList();
    } else {
      departures = new ArrayList<Departure>(rawDepartures.size());
      for (com.here.transit.client.api.model.TransitDeparture item : rawDepartures) {
        departures.add(DepartureImpl.toDeparture(new DepartureImpl(item)));
      }
    }

    Collection<com.here.transit.client.api.model.TransitLine> rawLines =  raw.getLines();
    if (rawLines.isEmpty()) {
      lines = Collections.emptyList();
    } else {
      lines = new ArrayList<Line>(rawLines.size());
      for (com.here.transit.client.api.model.TransitLine item : rawLines) {
        lines.add(LineImpl.toLine(new LineImpl(item)));
      }
    }

    Collection<com.here.transit.client.api.model.TransitOperator> rawOperators = raw.getOperators();
    if (rawOperators.isEmpty()) {
      operators = Collections.emptyList();
    } else {
      operators = new ArrayList<Operator>(rawOperators.size());
      for (com.here.transit.client.api.model.TransitOperator item : rawOperators) {
        operators.add(OperatorAdapter.toOperator(new OperatorAdapter(item)));
      }
    }

    Collection<com.here.transit.client.api.model.TransitLink> rawLinks = raw.getLinks();
    if (rawLinks.isEmpty()) {
      links = Collections.emptyList();
    } else {
      links = new ArrayList<Link>(rawLinks.size());
      for (com.here.transit.client.api.model.TransitLink item : rawLinks) {
        links.add(LinkImpl.toLink(new LinkImpl(item)));
      }
    }
  }

  /**
   * Returns a read-only view of the converted departures, not a copy.
   */
  public final List<Departure> getDepartures() {
    return Collections.unmodifiableList(departures);
  }

  public Collection<Line> getLines() {
    return Collections.unmodifiableCollection(lines);
  }

  public Collection<Operator> getOperators() {
    return Collections.unmodifiableCollection(operators);
  }

  public Collection<Link> getLinks() {
    return Collections.unmodifiableCollection(links);
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    DepartureBoardImpl that = (DepartureBoardImpl) obj;
    // Equality compares the four converted collections element by element, in the order they were
    // filled.
    return  departures.equals(that.departures) &&
            lines.equals(that.lines) &&
            operators.equals(that.operators) &&
            links.equals(that.links);
  }

  @Override
  public int hashCode() {
    // Combines the four collection hashes with the factor 31, in the same order as equals. For
    // example, hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
    int result = departures.hashCode();
    result = 31 * result + lines.hashCode();
    result = 31 * result + operators.hashCode();
    result = 31 * result + links.hashCode();
    return result;
  }

  private static Creator<DepartureBoard, DepartureBoardImpl> factory;

  static DepartureBoard toDepartureBoard(DepartureBoardImpl impl) {
    // A null impl yields null. Otherwise setFactory must already have been called, or the call
    // throws NullPointerException.
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<DepartureBoard, DepartureBoardImpl> f) {
    factory = f;
  }
}
