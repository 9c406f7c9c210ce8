/*
 * Shows vehicle positions on a HERE map and lets the user draw zones, replay a history path and
 * walk to a car. initMap and an outside caller each report to initDone; once both have, the device
 * position is started and one marker per valid target is drawn and framed. markersList and
 * targetsList are kept index-aligned so a tapped marker can be mapped back to its target. At most
 * one extra overlay (zone circle, history line or walking route) is held in tmpMapObj and removed
 * by clean before the next one is drawn. Zone saves go out through WS_AddZone and their outcome
 * comes back to resultCallback as a toast.
 */
package fr.britetor.peugeot.common.localization;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.collection.TargetHistoriesCollection;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Localization implements CallBack
{

    // Vars for init map
    public final static String TAG = "page_localization";
    /**
     * The two init values are added together in initDone, and the map counts as ready only when
     * the sum reaches 1 + 2 = 3.
     */
    public final static int MAP_INIT = 1; // Map
    public final static int WS_INFO_INIT = 2;
    public final static String TYPE_MARKER_LOCALIZATION = "localization";
    public final static String TYPE_MARKER_HISTORY = "history";

    // others parameters
    private final int zoneRadius = 200;
    /**
     * Zoom used by centerOnMakers when exactly one marker is on the map.
     */
    private final int zoomLevelDefaultOneTarget = 14; // 0 = planet, 20 = building

    /**
     * Static, so the failure flag is shared by every instance and is only ever set to true here.
     */
    private static boolean MAP_INIT_HAS_FAIL = false;
    private int initProgress = 0;
    public boolean isInit = false;

    private Main parent = null;
    private Map map = null;
    private final MapFragment mapFragment = new MapFragment();
    private PositioningManager positionManager = null;
    /**
     * For localization markers, index i matches targetsList index i because createMarker adds the
     * target just before its marker; history markers are only added after clean has emptied both
     * lists.
     */
    private ArrayList<MapMarker> markersList = new ArrayList<>(); // To keep the track of the markers
    private ArrayList<TargetVehiculeCollection> targetsList = new ArrayList<>(); // to a specific target
    /**
     * Holds the single overlay that clean, setTmpMapObj and the next drawing call remove from the
     * map.
     */
    private MapObject tmpMapObj = null; // To store a map object (a zone/route)
    private PositioningManager.OnPositionChangedListener positionListener = null;

    public Localization(final Main parent)
    {
        this.parent = parent;
    }

    public void onResume()
    {
        // Clears and redraws so a resume does not stack a second set of markers; if the map is not
        // ready yet, the map calls throw and the exception is only logged.
        try
        {
            clean(); // Clean and createMarker to avoid duplicates (due to potential switch mode)
            createMarkers(parent.getTargetCollection());
            centerOnMakers();
        }
        catch(final Exception e)
        {
            e.printStackTrace();
            Log.e("Catch.error","Impossible de relancer la cartographie");
        }

    }

    public static boolean mapInitHasFail()
    {
        return MAP_INIT_HAS_FAIL;
    }

    /**
     * Initialisation is asynchronous: the listener runs later, and only an error-free start with
     * no exception counts toward initDone.
     */
    public void initMap()
    {
        this.mapFragment.init(new OnEngineInitListener() {
            @Override
            public void onEngineInitializationCompleted(final Error error) {
                if (error == Error.NONE) {
                    try {
                        map = mapFragment.getMap();
                        // Starts halfway between the map's zoom limits; if they were 0 and 20, the
                        // start zoom would be (20 + 0) / 2 = 10.
                        map.setZoomLevel((map.getMaxZoomLevel() + map.getMinZoomLevel()) / 2); // Define an initial zoom level here
                        mapFragment.getMapGesture().addOnGestureListener(gestureListener);
                        mapFragment.setCopyrightLogoPosition(CopyrightLogoPosition.TOP_RIGHT);
                        Log.e(TAG, "initdone");
                        // Any exception earlier in this block skips this call, and the map is
                        // never counted as initialised: the failure is recorded and shown instead.
                        initDone(Localization.MAP_INIT);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        initFail();
                    }
                } else {
                    Log.e(TAG, error.name());
                    System.out.println("ERROR: Cannot initialize Map Fragment : " + error.name());
                    initFail();
                }
            }
        });
    }

    // statut return true if all component are init
    public boolean initDone(final int componentDone)
    {
        // Trace: initDone(1) makes progress 1 and returns false; a later initDone(2) makes it 3,
        // which runs the setup block and returns true.
        this.initProgress = this.initProgress + componentDone;
        // The setup block runs only on the call that makes the sum exactly 3, whichever component
        // reports last.
        if (this.initProgress == (Localization.MAP_INIT + Localization.WS_INFO_INIT) )
        {
            this.isInit = true;
            startDeviceLocation();
            createMarkers(parent.getTargetCollection());
            centerOnMakers();
        }
        return this.isInit;
    }

    /**
     * Shows a short toast and sets the shared failure flag that mapInitHasFail reports.
     */
    public void initFail()
    {
        Toast.makeText(parent.getApplicationContext(), R.string.map_init_fail, Toast.LENGTH_SHORT).show();
        Localization.MAP_INIT_HAS_FAIL = true;
    }

    public MapFragment getMapFragment()
    {
        return mapFragment;
    }

    public int getTargetPosition(final TargetVehiculeCollection target)
    {
        int i;
        // Matches by reference, not equals, so only the exact instance passed to createMarker is
        // found; for example, a list of 3 with no match leaves i at 3, which becomes -1.
        for (i = 0; i < this.targetsList.size() && this.targetsList.get(i) != target; i++) {}
        if (i == this.targetsList.size()) { i = -1; } // Case where not found
        return i;
    }

    /**
     * Create a marker for each target in the collection
     * Don't createMarker marker if the pos is not valid
     * */
    public void createMarkers(final ArrayList<TargetVehiculeCollection> targets)
    {
        for(int i = 0; i < targets.size(); i++)
        {
           createMarker(targets.get(i));
        }
    }

    /**
     * Targets with invalid coordinates get neither a list entry nor a marker, so both lists stay
     * aligned.
     */
    private void createMarker(final TargetVehiculeCollection target)
    {
        if(target.isValideCoord())
        {
            this.targetsList.add(target);
            createMarker(new GeoCoordinate(target.getLatitude(), target.getLongitude()),
                    TYPE_MARKER_LOCALIZATION, R.drawable.localisation_icon_carto);
        }
    }

    private void createMarker(GeoCoordinate coords, final String type, final int imgID)
    {
        final Image myImage = new Image();
        try
        {
            myImage.setImageResource(imgID);
        }
        catch (IOException e)
        {
            Log.e("Ouetelle Common", "Fail to load img in createMarker in FragmentLocalization");
        }
        final MapMarker marker= new MapMarker(coords, myImage);
        // Anchors at the horizontal middle and bottom edge of the icon, so the icon sits above its
        // coordinate.
        marker.setAnchorPoint(new PointF(myImage.getWidth() / 2, myImage.getHeight()));
        marker.setTitle(type);
        this.markersList.add(marker);
        map.addMapObject(marker);
    }

    /**
     * To set a map object to the map buy if tmpMapObj not null we delete it and replace it buy obj
     * @param obj
     */
    public void setTmpMapObj(final MapObject obj)
    {
        // Removes the previous overlay from the map before storing the new one, so only one is
        // tracked at a time.
        cleanTmpMapObj();
        this.tmpMapObj = obj;
    }

    private void centerOnMakers()
    {
        // One marker gives a fixed zoom, several give a box around all of them, and none falls
        // back to a fixed center with no zoom change.
        if(markersList.size() == 1)
        {
            map.setCenter(markersList.get(0).getCoordinate(), Map.Animation.NONE, zoomLevelDefaultOneTarget, -1, -1);
        }
        else if(markersList.size() > 1)
        {
            final GeoBoundingBox gbb = getBoundingBox();
            map.zoomTo(
                    gbb, // Here we set the box area to center all the maker
                    Map.Animation.NONE,
                    Map.MOVE_PRESERVE_ORIENTATION);
        }
        else
        {
            map.setCenter(new GeoCoordinate(45.75, 4.85, 0.0), Map.Animation.NONE);
        }
    }

    private GeoBoundingBox getBoundingBox()
    {
        return new GeoBoundingBox(getTopLeft(), getBottomRight());
    }

    /**
     * Takes the smallest longitude and largest latitude; markers at (48.0, 2.0) and (45.0, 5.0)
     * give a top-left of (48.0, 2.0) and a bottom-right of (45.0, 5.0). It needs at least one
     * marker, which centerOnMakers ensures.
     */
    private GeoCoordinate getTopLeft()
    {
        Double left = markersList.get(0).getCoordinate().getLongitude();
        Double top = markersList.get(0).getCoordinate().getLatitude();

        for( final MapMarker aMarker : markersList)
        {
            if(aMarker.getCoordinate().getLongitude() < left)
            {
                left = aMarker.getCoordinate().getLongitude();
            }
            if(aMarker.getCoordinate().getLatitude() > top)
            {
                top = aMarker.getCoordinate().getLatitude();
            }
        }
        return new GeoCoordinate(top, left);
    }

    private GeoCoordinate getBottomRight()
    {
        Double right = markersList.get(0).getCoordinate().getLongitude();
        Double bottom = markersList.get(0).getCoordinate().getLatitude();

        for( final MapMarker aMarker : markersList)
        {
            if(aMarker.getCoordinate().getLongitude() > right)
            {
                right = aMarker.getCoordinate().getLongitude();
            }
            if(aMarker.getCoordinate().getLatitude() < bottom)
            {
                bottom = aMarker.getCoordinate().getLatitude();
            }
        }
        return new GeoCoordinate(bottom, right);
    }

    /**
     * Call the Positionning Manager to get the position of the user
     */
    public void startDeviceLocation()
    {
        // Assigns positionManager, which startPositionManager, destroyPositionManager and
        // retrieveMyCar rely on, so this must run first.
        positionManager = PositioningManager.getInstance();
        positionManager.start(PositioningManager.LocationMethod.GPS_NETWORK);
        map.getPositionIndicator().setVisible(true);
        try
        {
            final Image image = new Image();
            image.setImageResource(R.drawable.user_position);
            map.getPositionIndicator().setMarker(image);
        }
        catch (IOException e){
            e.printStackTrace();
        }
        // The listener is registered through a WeakReference, so it is kept alive only by the
        // positionListener field.
        if(positionListener != null)
        {
            positionManager.addListener(new WeakReference<PositioningManager.OnPositionChangedListener>(positionListener));
        }
    }

    /**
     * Restarts positioning after stopPositionManager; unlike stop, it has no null check and needs
     * startDeviceLocation to have run.
     */
    public void startPositionManager() { positionManager.start(PositioningManager.LocationMethod.GPS_NETWORK); }

    public void stopPositionManager() { if(positionManager != null) { positionManager.stop(); } }

    public void destroyPositionManager() { positionManager.removeListener(positionListener); }

    // ------------------------------------------------
    // Clean objects on map
    // ------------------------------------------------

    /**
     * Here is the entry point to clean the maps (after a button view this context for exemple)
     */
    public void clean()
    {
        this.cleanMarkers();
        this.cleanTmpMapObj();
    }

    /**
     * Returns how many markers were removed, and clears both lists together so their indexes stay
     * aligned.
     */
    public int cleanMarkers()
    {
        final int numberObjDeleted = markersList.size();
        for( final MapMarker aMarker : markersList)
        {
            map.removeMapObject(aMarker);
        }
        markersList.clear();
        targetsList.clear();
        return numberObjDeleted;
    }

    private void cleanTmpMapObj()
    {
        if(this.tmpMapObj != null)
        {
            map.removeMapObject(tmpMapObj);
            tmpMapObj = null;
        }
    }

    // ------------------------------------------------
    // Interract with geoZone object
    // ------------------------------------------------

    public void createZoneFromTarget(final TargetVehiculeCollection target, final String zoneName)
    {
        // The target must currently have a marker; its on-map coordinate, not a fresh read from
        // the target, is sent with the zone name.
        final GeoCoordinate coord = markersList.get(targetsList.indexOf(target)).getCoordinate();
        new WS_AddZone(this, coord.getLatitude(), coord.getLongitude(), zoneName);
    }

    public void createZoneFromMapObj(final String zoneName)
    {
        try
        {
            // Only works when the overlay is a zone circle; a route or history line fails the
            // cast, and the exception is printed without sending anything.
            final GeoCoordinate circleCoord = ((MapCircle)tmpMapObj).getCenter();
            final double latitude = circleCoord.getLatitude();
            final double longitude = circleCoord.getLongitude();
            // The radius is truncated for the request, so 200.7 m is sent as 200.
            new WS_AddZone(this, latitude, longitude, zoneName, (int)((MapCircle) tmpMapObj).getRadius());
        }
        catch(final Exception e) { e.printStackTrace(); }
    }

    public void showAZone(final double latitude, final double longitude, final double radius, final boolean toCreate)
    {
        this.clean();
        if(latitude == 0.0 || longitude == 0.0 )
        {
            Toast.makeText(parent.getApplicationContext(), R.string.error_zone, Toast.LENGTH_SHORT).show();
        }
        final GeoCoordinate pos = new GeoCoordinate(latitude, longitude);
        final MapCircle mc = new MapCircle(radius, pos);
        mc.setFillColor(parent.getResources().getColor(R.color.map_zone));
        map.addMapObject(mc);
        this.tmpMapObj = mc;
        map.setCenter(pos, Map.Animation.NONE);
        // The box is centered on the zone and is four times the radius on each side; for example,
        // a 200 m radius gives an 800 m square, so the whole circle fits with margin.
        map.zoomTo(new GeoBoundingBox(pos, ((float) radius * 4), ((float) radius * 4)), Map.Animation.NONE, Map.MOVE_PRESERVE_ORIENTATION);
        // When toCreate is true, the add-zone panel opens so the user can name and save the circle
        // just drawn.
        if(toCreate) { parent.getMapBar().showAddZone(true); }
    }

    public void visualizeZone(final TargetVehiculeCollection target)
    {
        if(this.tmpMapObj != null) { cleanTmpMapObj(); }
        // Draws a fixed 200 m preview circle at the target's marker; the target must be in
        // targetsList, or the index lookup fails.
        final GeoCoordinate coordinate = markersList.get(targetsList.indexOf(target)).getCoordinate();
        final MapCircle mc = new MapCircle(zoneRadius, coordinate);
        mc.setFillColor(parent.getResources().getColor(R.color.map_zone));
        map.addMapObject(mc);
        this.tmpMapObj = mc;
    }

    // ------------------------------------------------
    // CArto Gesture
    // ------------------------------------------------

    // allow to display infos on a click marker and better behavior on mapBar
    private MapGesture.OnGestureListener gestureListener = new MapGesture.OnGestureListener.OnGestureListenerAdapter() {
        @Override
        public boolean onMapObjectsSelected(List<ViewObject> objects) {
            for (ViewObject vo : objects) {
                if (vo instanceof MapMarker) {
                    MapMarker marker = (MapMarker) vo;
                    // Only localization markers whose info bubble is hidden open the bar; history
                    // markers are ignored because they have no entry in targetsList.
                    if ( marker.isInfoBubbleVisible() == false && Localization.TYPE_MARKER_LOCALIZATION.equals(marker.getTitle()) ) {
                        TargetVehiculeCollection target = targetsList.get(markersList.indexOf(marker));
                        parent.getMapBar().show(target);
                    }
                }
            }
            // Returning false leaves the selection to the map's default handling.
            return false;
        }

        @Override
        public boolean onTapEvent(PointF p) {
            // A tap on the map closes any soft keyboard from a focused field, such as the
            // zone-name box, and hides the bar.
            View view = parent.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)parent.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            parent.getMapBar().hide();
            return false;
        }
    };

    public void showAnHistory(final List<TargetHistoriesCollection> anHistory)
    {
        this.clean();
        // RoutingBritetor drops points at (0, 0) before the line is built.
        final RoutingBritetor route = new RoutingBritetor(anHistory);
        // getGeoPolyline must run before getFirstPoint and getLastPoint, because it fills the
        // point list they read.
        final GeoPolyline geoLines = route.getGeoPolyline();
        final MapPolyline lines = new MapPolyline(geoLines);
        lines.setLineWidth(9);
        lines.setLineColor(parent.getResources().getColor(R.color.map_line));
        map.addMapObject(lines);
        this.tmpMapObj = lines;
        // The start and end markers are added without targets, which is safe only because clean
        // has just emptied both lists.
        createMarker(route.getFirstPoint(), Localization.TYPE_MARKER_HISTORY,
                R.drawable.localisation_history_start);
        createMarker(route.getLastPoint(),  Localization.TYPE_MARKER_HISTORY,
                R.drawable.localisation_history_end);
        map.zoomTo(geoLines.getBoundingBox(), Map.Animation.NONE, Map.MOVE_PRESERVE_ORIENTATION);
    }

    public void retrieveMyCar(final TargetVehiculeCollection target)
    {
        // Builds a pedestrian, fastest-route request from the device's current fix to the target's
        // marker; the route is drawn later by RouteListener.
        RouteManager rm = new RouteManager();
        RoutePlan routePlan = new RoutePlan();
        RouteOptions routeOptions = new RouteOptions();
        routeOptions.setTransportMode(RouteOptions.TransportMode.PEDESTRIAN);
        routeOptions.setRouteType(RouteOptions.Type.FASTEST);
        routePlan.setRouteOptions(routeOptions);
        final int targetPos = this.getTargetPosition(target);
        if(targetPos >= 0)
        {
            try
            {
                routePlan.addWaypoint(positionManager.getPosition().getCoordinate());
                routePlan.addWaypoint(markersList.get(targetPos).getCoordinate());
                rm.calculateRoute(routePlan, new RouteListener(parent, map));
            }
            catch(final Exception e) { Toast.makeText(parent.getApplicationContext(), R.string.error_routing, Toast.LENGTH_SHORT).show(); }
        }
        else { Toast.makeText(parent.getApplicationContext(), R.string.error_routing, Toast.LENGTH_SHORT).show(); }

    }

    // ------------------------------------------------
    // Server Callback
    // ------------------------------------------------

    @Override
    public void resultCallback(final String method, final Object res)
    {
        // res must be a Boolean; true shows the saved toast and false shows the not-saved one,
        // whatever the method name.
        if((boolean)res)
        {
            Toast.makeText(parent.getApplicationContext(), R.string.zone_save, Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(parent.getApplicationContext(), R.string.zone_not_save, Toast.LENGTH_SHORT).show();
        }
    }

}
