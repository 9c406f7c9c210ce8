/*
 * Copies one maneuver of a transit route from the backend `v` record into fields: action,
 * direction, text, coordinate path, signpost, road name, duration, exit number, and a bounding box
 * computed from the path. All values are fixed at construction and read through getters. equals
 * and hashCode cover every field. toManeuver wraps an instance in the public Maneuver type via the
 * factory installed with setManeuverFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.GeoPolylineImpl;
import com.nokia.maps.ObjectFactory;

import java.util.List;

public class RouteManeuver
{
    static {
        ClassInitializer.initialize(Maneuver.class);
    }

    private static ObjectFactory<Maneuver, RouteManeuver> maneuverFactory;

    private Maneuver.Action action;
    private Maneuver.Direction direction;
    private String text;
    private List<GeoCoordinate> coordinates;
    private String signpost;
    private String roadName;
    GeoBoundingBox boundingBox;
    private long duration;
    private int exitNumber;

    RouteManeuver(com.here.a.a.a.a.v maneuver)
    {
        // The backend enums are mapped by ordinal, so Maneuver.Action and Maneuver.Direction must
        // list their constants in the same order and be no shorter. Otherwise the wrong constant
        // is picked or ArrayIndexOutOfBoundsException is thrown.
        action = Maneuver.Action.values()[maneuver.a_3.ordinal()];
        direction = Maneuver.Direction.values()[maneuver.b_3.ordinal()];
        text = maneuver.d;
        coordinates = GeoCoordinateUtils.toGeoCoordinateList(maneuver.e);
        // equals and hashCode call methods on signpost, roadName and text without null checks, so
        // these values are expected to be non-null.
        signpost = maneuver.f.c("");
        roadName = maneuver.g.c("");

        GeoPolylineImpl polyline = new GeoPolylineImpl(coordinates);
        // An invalid or empty path gives a degenerate box from (0,0) to (0,0), so a box is
        // assigned in both cases.
        boundingBox = polyline.isValid() && polyline.getNumberOfPoints() > 0
                ? polyline.getBoundingBox()
                : new GeoBoundingBox(new GeoCoordinate(0, 0), new GeoCoordinate(0, 0));

        duration = maneuver.c;
        // -1 is the value handed to c for the exit number, and the Integer result is unboxed to
        // int.
        exitNumber = maneuver.h.c(Integer.valueOf(-1)).intValue();
    }

    public Maneuver.Action getAction()
    {
        return action;
    }

    public Maneuver.Direction getDirection()
    {
        return direction;
    }

    public String getText()
    {
        return text;
    }

    public List<GeoCoordinate> getCoordinates()
    {
        // Returns the held list reference itself, the same one that equals and hashCode use.
        return coordinates;
    }

    public String getRoadName()
    {
        return roadName;
    }

    public String getSignpost()
    {
        return signpost;
    }

    public GeoBoundingBox getBoundingBox()
    {
        return boundingBox;
    }

    public long getDuration()
    {
        return duration;
    }

    public int getExitNumber()
    {
        return exitNumber;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }

        // Uses instanceof rather than a getClass check, so a subclass instance can compare equal
        // to a RouteManeuver.
        if (!(obj instanceof RouteManeuver)) {
            return false;
        }

        RouteManeuver that = (RouteManeuver) obj;

        if(action != that.action
                || direction != that.direction
                || !text.equals(that.text)
                || !coordinates.equals(that.coordinates)
                || !signpost.equals(that.signpost)
                || !roadName.equals(that.roadName)
                || !boundingBox.equals(that.boundingBox)
                || duration != that.duration
                || exitNumber != that.exitNumber)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = action.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + coordinates.hashCode();
        result = 31 * result + signpost.hashCode();
        result = 31 * result + roadName.hashCode();
        result = 31 * result + boundingBox.hashCode();
        // Folds the 64-bit duration into an int the way Long.hashCode does. For example, duration
        // 5 contributes 5 because its high word is zero.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + exitNumber;
        return result;
    }

    public static void setManeuverFactory(ObjectFactory<Maneuver, RouteManeuver> mf)
    {
        maneuverFactory = mf;
    }

    static Maneuver toManeuver(RouteManeuver rm)
    {
        // Null gives null; any other input needs setManeuverFactory to have been called.
        return rm != null ? maneuverFactory.create(rm) : null;
    }
}
