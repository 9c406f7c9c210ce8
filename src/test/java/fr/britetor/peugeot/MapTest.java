/*
 * Checks the vehicle map: one marker per vehicle that has a position, where the map centres and
 * zooms, the bar shown when a marker is tapped, drawing and naming a zone around that vehicle, and
 * the walking route from the device to it. Taps go through the map fragment's gesture listener
 * rather than touch events, and objects(...) reads back whatever the map currently holds, filtered
 * by type. Positions are compared to four decimal places of a degree.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The map of the vehicles, its bar, a zone from a vehicle and the way to a vehicle. */
public class MapTest extends AppTest
{
    private static Map map(MainActivity main)
    {
        return main.carto.getMapFragment().getMap();
    }

    private static <T extends MapObject> List<T> objects(MainActivity main, Class<T> type)
    {
        // Collects the map's objects of one type in the map's own order, so index 0 is the first
        // added.
        List<T> found = new ArrayList<>();
        for (MapObject o : map(main).getMapObjects())
            if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    private static void assertAt(double lat, double lon, GeoCoordinate c)
    {
        assertEquals(lat, c.getLatitude(), 1e-4);
        assertEquals(lon, c.getLongitude(), 1e-4);
    }

    /** Taps the first vehicle's marker (City 3). */
    private void tapFirstVehicle(MainActivity main)
    {
        List<ViewObject> tapped = Collections.singletonList(objects(main, MapMarker.class).get(0));
        // The selection is handed straight to the gesture listener, as a tap on that marker would
        // be, and settle() lets the bar appear.
        main.carto.getMapFragment().getMapGesture().mapObjectsSelected(tapped);
        settle();
    }

    @Test
    public void aMarkerPerVehicleWithAPositionAndTheMapOnTheirBox()
    {
        MainActivity main = mainScreen();
        List<MapMarker> markers = objects(main, MapMarker.class);
        // Three vehicles give only two markers, as the vehicle without a position gets none.
        assertEquals(2, markers.size());
        assertAt(45.6960, 4.9440, markers.get(0).getCoordinate());
        assertAt(45.7719, 4.8902, markers.get(1).getCoordinate());
        // With two markers the map centres on the middle of their box, here latitude (45.6960 +
        // 45.7719) / 2 = 45.73395 and longitude (4.9440 + 4.8902) / 2 = 4.9171.
        assertAt((45.6960 + 45.7719) / 2, (4.9440 + 4.8902) / 2, map(main).getCenter());
    }

    @Test
    public void oneVehicleIsCentredAtZoom14AndNoneOnTheFallback()
    {
        MainActivity main = mainScreen();
        main.getTargetCollection().remove(0);
        // onResume redraws from the vehicle collection, so removing an entry and resuming is
        // enough to change the markers.
        main.carto.onResume();
        assertEquals(1, objects(main, MapMarker.class).size());
        assertAt(45.7719, 4.8902, map(main).getCenter());
        // A single marker cannot make a box, so the map centres on it at zoom level 14.
        assertEquals(14, map(main).getZoomLevel(), 0);

        main.getTargetCollection().clear();
        main.carto.onResume();
        assertTrue(objects(main, MapMarker.class).isEmpty());
        // With no vehicles the map falls back to a fixed centre and shows no marker.
        assertAt(45.75, 4.85, map(main).getCenter());
    }

    @Test
    public void tappingAVehicleShowsItsBarAndTappingTheMapHidesIt()
    {
        MainActivity main = mainScreen();
        tapFirstVehicle(main);
        View bar = tagged(main, "mapBar");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("City 3", text(bar.findViewWithTag("mapBarTargetName")));
        // The address and date lines are each a label string followed directly by the value, with
        // no separator added.
        assertEquals(string(R.string.map_bar_adress) + "Rue Aristide Briand, 69800 Saint-Priest", text(bar.findViewWithTag("mapBarTargetAdress")));
        assertEquals(string(R.string.map_bar_date) + main.getTargetCollection().get(0).getLocalGpsTime(), text(bar.findViewWithTag("mapBarTargetDate")));
        assertTrue(text(bar.findViewWithTag("mapBarTargetDate")).contains("2026 à 08h40"));

        // A tap on an empty point of the map hides the bar as GONE, not merely INVISIBLE.
        main.carto.getMapFragment().getMapGesture().tapEvent(new PointF(10, 10));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void zoneDrawnAroundAVehicleIsSavedUnderItsName()
    {
        MainActivity main = mainScreen();
        tapFirstVehicle(main);
        click(tagged(main, "mapBarLeftZone"));
        MapCircle circle = objects(main, MapCircle.class).get(0);
        // The zone starts as a circle of radius 200 centred on the tapped vehicle's position.
        assertEquals(200, circle.getRadius(), 0);
        assertAt(45.6960, 4.9440, circle.getCenter());
        View form = tagged(main, "mapAddZone");
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("City 3", text(form.findViewWithTag("mapBarTargetName")));

        click(form.findViewWithTag("mapBarValidate"));
        // Validating with no name gives the null-zone toast and keeps the form open; a name then
        // saves it and hides the form.
        assertEquals(string(R.string.map_bar_zone_null), toast());
        type(form.findViewWithTag("mapBarZoneEdit"), "Parking Saint-Priest");
        click(form.findViewWithTag("mapBarValidate"));
        assertEquals(string(R.string.zone_save), toast());
        assertEquals(View.GONE, form.getVisibility());
    }

    @Test
    public void findMyCarDrawsTheWalkFromTheDeviceToTheCar()
    {
        // The permission and a last known GPS fix are set before the screen is built, as the route
        // starts from that device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.7640);
        here.setLongitude(4.8357);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = mainScreen();
        tapFirstVehicle(main);
        click(tagged(main, "mapBarRightZone"));

        GeoBoundingBox box = objects(main, MapRoute.class).get(0).getRoute().getBoundingBox();
        // The device lies north-west of the car, so it forms the route box's top-left corner and
        // the car its bottom-right.
        assertAt(45.7640, 4.8357, box.getTopLeft());
        assertAt(45.6960, 4.9440, box.getBottomRight());
        assertEquals(View.GONE, tagged(main, "mapBar").getVisibility());
    }

    @Test
    public void findMyCarWithoutADevicePositionSaysSo()
    {
        // Here no permission is granted and no fix set, so asking for the route gives the
        // routing-error toast and adds no route.
        MainActivity main = mainScreen();
        tapFirstVehicle(main);
        click(tagged(main, "mapBarRightZone"));
        assertEquals(string(R.string.error_routing), toast());
        assertTrue(objects(main, MapRoute.class).isEmpty());
    }
}
