/*
 * Launches the app the way the device launcher does and prints what the main screen shows. It
 * reads the launch intent from the package manager, builds that activity, types the demo
 * credentials and submits them. It then builds MainActivity from the intent that login started.
 * Next it selects each map marker in turn and records what the map bar shows for it. It also lists
 * vehicles without a valid position, and ends with the map centre and zoom. The only assertion is
 * that login started a next activity.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;

import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, against the fleet server stand-in (running):
 * logs in with the demo account and prints what the main screen shows.
 * Run: mvn -q test -Dtest=StartApp (not part of the test suite).
 */
public class StartApp extends AppTest
{
    @Test
    public void start() throws Exception
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("fr.britetor.peugeot");
        // The launcher class comes from the manifest's launch intent rather than being named in
        // code, so this follows whichever activity is declared as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
        type(login.findViewById(R.id.login), LOGIN);
        type(login.findViewById(R.id.password), PASSWORD);
        click(login.findViewById(R.id.submit));
        Intent next = shadowOf(login).getNextStartedActivity();
        // A null intent means login started nothing. The failure message then includes the current
        // toast text, which shows why.
        assertNotNull("login refused: " + toast(), next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();

        StringBuilder screen = new StringBuilder("\n===== " + text(tagged(main, "header_title")) + ": " + LOGIN + " =====\n");
        for (MapObject o : main.carto.getMapFragment().getMap().getMapObjects())
        {
            MapMarker marker = (MapMarker) o;
            // Selecting the marker through mapObjectsSelected stands in for a tap, and it fills
            // the mapBar with that marker's vehicle before the bar is read.
            main.carto.getMapFragment().getMapGesture().mapObjectsSelected(Collections.singletonList(marker));
            View bar = tagged(main, "mapBar");
            // The name is padded to 10 columns, and each coordinate gets 5 decimals in a 9-wide
            // field. For example, a latitude of 45.7597 prints as " 45.75970".
            screen.append(String.format("%-10s %9.5f %9.5f  %s | %s%n", text(bar.findViewWithTag("mapBarTargetName")),
                    marker.getCoordinate().getLatitude(), marker.getCoordinate().getLongitude(),
                    text(bar.findViewWithTag("mapBarTargetAdress")), text(bar.findViewWithTag("mapBarTargetDate"))));
        }
        // Vehicles whose coordinates are not valid are added after the markers, by model, with no
        // position text.
        for (TargetVehiculeCollection t : main.getTargetCollection())
            if (!t.isValideCoord()) screen.append(String.format("%-10s (no position yet)%n", t.getModel()));
        screen.append(String.format("map centre %.5f %.5f, zoom %.0f%n", main.carto.getMapFragment().getMap().getCenter().getLatitude(),
                main.carto.getMapFragment().getMap().getCenter().getLongitude(), main.carto.getMapFragment().getMap().getZoomLevel()));
        System.out.println(screen);
    }
}
