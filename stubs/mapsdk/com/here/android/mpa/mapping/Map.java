/*
 * Plain stand-in for the map SDK's map, written for this project (the SDK is not available; no
 * engine, nothing is rendered). It holds its map objects, its centre and its zoom level (0 =
 * planet to 20 = building); zoomTo centres on a box at the deepest level that shows it whole.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Map
{
    public enum Animation
    {
        NONE
    }

    /** Orientation value that keeps the current orientation. */
    public static final float MOVE_PRESERVE_ORIENTATION = -1f;

    private static final double MIN_ZOOM_LEVEL = 0;
    private static final double MAX_ZOOM_LEVEL = 20;

    private final List<MapObject> mapObjects = new ArrayList<>();
    private final PositionIndicator positionIndicator = new PositionIndicator();
    private GeoCoordinate center = new GeoCoordinate(0.0, 0.0);
    private double zoomLevel = MIN_ZOOM_LEVEL;

    public boolean addMapObject(final MapObject object)
    {
        return !mapObjects.contains(object) && mapObjects.add(object);
    }

    public boolean removeMapObject(final MapObject object)
    {
        return mapObjects.remove(object);
    }

    /** The objects on the map, in the order they were added. */
    public List<MapObject> getMapObjects() { return Collections.unmodifiableList(mapObjects); }

    public double getMinZoomLevel() { return MIN_ZOOM_LEVEL; }

    public double getMaxZoomLevel() { return MAX_ZOOM_LEVEL; }

    /** Levels outside 0..20 are brought back into that range. */
    public void setZoomLevel(final double level)
    {
        this.zoomLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
    }

    public double getZoomLevel() { return zoomLevel; }

    public GeoCoordinate getCenter() { return center; }

    public void setCenter(final GeoCoordinate center, final Animation animation)
    {
        this.center = center;
    }

    /** Orientation and tilt are not kept: nothing is rendered. */
    public void setCenter(final GeoCoordinate center, final Animation animation, final double level,
            final float orientation, final float tilt)
    {
        setCenter(center, animation);
        setZoomLevel(level);
    }

    /**
     * Centres on the box, at the deepest level where its larger side, in degrees, fits in the
     * 360 / 2^level degrees that one map tile spans at that level.
     */
    public void zoomTo(final GeoBoundingBox box, final Animation animation, final float orientation)
    {
        final double span = Math.max(box.getTopLeft().getLatitude() - box.getBottomRight().getLatitude(),
                box.getBottomRight().getLongitude() - box.getTopLeft().getLongitude());
        setCenter(box.getCenter(), animation);
        setZoomLevel(span > 0 ? Math.floor(Math.log(360.0 / span) / Math.log(2)) : MAX_ZOOM_LEVEL);
    }

    public PositionIndicator getPositionIndicator() { return positionIndicator; }
}
