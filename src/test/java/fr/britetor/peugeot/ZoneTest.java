/*
 * Drives the zone pages, reached through the settings menu. The tests check the list texts and
 * check that choosing a zone shows the map with a circle at its centre and radius. They delete a
 * zone added beforehand through WS_AddZone. They also create zones from an address or from a
 * vehicle, checking the circle, the naming form and the toasts. The helpers find a row by its
 * zoneName text and the circle as the first MapCircle among the map objects; each returns null
 * when nothing matches.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapObject;

import fr.britetor.peugeot.common.localization.WS_AddZone;
import fr.britetor.peugeot.common.zone.FragmentZoneCreate;

import org.junit.Test;

/** The zones, shown, deleted and created. */
public class ZoneTest extends AppTest
{
    private MainActivity zones()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_settings));
        click(tagged(main, "pageZone"));
        return main;
    }

    private static ListView list(MainActivity main)
    {
        return (ListView) tagged(main, "ListViewZones");
    }

    /** The row of the zone called name. */
    private static View zone(MainActivity main, String name)
    {
        // The list is looked up again on each pass. The result is null when no row has that name,
        // which the delete test relies on to prove the row is gone.
        for (int i = 0; i < list(main).getCount(); i++)
            if (name.equals(text(row(list(main), i).findViewWithTag("zoneName")))) return row(list(main), i);
        return null;
    }

    private static MapCircle circle(MainActivity main)
    {
        // Returns the first MapCircle among the map objects, or null when the map holds none.
        for (MapObject o : main.carto.getMapFragment().getMap().getMapObjects())
            if (o instanceof MapCircle) return (MapCircle) o;
        return null;
    }

    private static void assertCircle(double lat, double lon, double radius, MainActivity main)
    {
        MapCircle circle = circle(main);
        // Coordinates must match within 1e-4 degrees and the radius exactly. The last check
        // requires that the map fragment is the page on screen.
        assertEquals(lat, circle.getCenter().getLatitude(), 1e-4);
        assertEquals(lon, circle.getCenter().getLongitude(), 1e-4);
        assertEquals(radius, circle.getRadius(), 0);
        assertTrue(page(main) == main.carto.getMapFragment());
    }

    @Test
    public void zonesAreListedWithTheirRadiusAndShownOnTheMap()
    {
        MainActivity main = zones();
        View office = zone(main, "Head office");
        // Radii under a kilometre read in metres, for example 750 reads as 750m. Larger ones split
        // kilometres and metres, for example 2500 reads as 2km500.
        assertEquals("750m", text(office.findViewWithTag("radius")));
        assertEquals("Place Bellecour, Lyon", text(office.findViewWithTag("description")));
        assertEquals("2km500", text(zone(main, "Depot").findViewWithTag("radius")));

        ListView list = list(main);
        // performItemClick needs the adapter position. Adding the first visible position to the
        // row's child index turns a view index into that position.
        list.performItemClick(office, list.indexOfChild(office) + list.getFirstVisiblePosition(), 0);
        settle();
        assertCircle(45.7597, 4.8422, 750, main);

        // Back returns to the zone list, so that Depot's goMap button tests the second way of
        // opening the map.
        main.onBackPressed();
        settle();
        click(zone(main, "Depot").findViewById(R.id.goMap));
        assertCircle(45.7719, 4.8902, 2500, main);
    }

    @Test
    public void deletedZoneLeavesTheListAndKilometresKeepThreeDigits()
    {
        // Adds the zone through the web-service class with a callback that does nothing. With a
        // radius of 2050 the row shows 2km050, because the metres keep three digits.
        new WS_AddZone((method, saved) -> {}, 45.74, 4.84, "Zone to delete", 2050);
        settle();
        MainActivity main = zones();
        View doomed = zone(main, "Zone to delete");
        assertEquals("2km050", text(doomed.findViewWithTag("radius")));
        click(doomed.findViewById(R.id.imageButton_delete_zone));
        // Deleting has to be confirmed with the dialog's yes button before the success toast
        // appears.
        click(tagged(dialog(), "yes"));
        assertEquals(string(R.string.zone_delete_success), toast());
        assertNull(zone(main, "Zone to delete"));
    }

    private MainActivity createPage()
    {
        MainActivity main = zones();
        click(tagged(main, "add_zone"));
        assertTrue(page(main) instanceof FragmentZoneCreate);
        return main;
    }

    @Test
    public void zoneCreatedFromAnAddressWithItsRadius()
    {
        MainActivity main = createPage();
        // Postal code 69002 with city Lyon gives the centre 45.7597, 4.8422, the same centre as
        // Head office.
        type(tagged(main, "input_postal_code"), "69002");
        type(tagged(main, "input_city"), "Lyon");
        type(tagged(main, "input_radius"), "300");
        click(tagged(main, "button_confirmation"));
        assertCircle(45.7597, 4.8422, 300, main);

        // Once the circle is drawn, the mapAddZone form asks for a name. Validating it gives the
        // zone_save toast and leaves the create page as the current page.
        View form = tagged(main, "mapAddZone");
        assertEquals(View.VISIBLE, form.getVisibility());
        type(form.findViewWithTag("mapBarZoneEdit"), "Bellecour 300");
        click(form.findViewWithTag("mapBarValidate"));
        assertEquals(string(R.string.zone_save), toast());
        assertTrue(page(main) instanceof FragmentZoneCreate);
    }

    @Test
    public void addressAnswerWithoutItsResultStopsTheSpinner()
    {
        MainActivity main = createPage();
        type(tagged(main, "input_city"), "Lyon");
        type(tagged(main, "input_radius"), "300");
        // AppTest makes the next address answer arrive without its result. The spinner must then
        // be hidden and the create page stays.
        answerWithoutResult();
        click(tagged(main, "button_confirmation"));
        assertEquals(View.INVISIBLE, tagged(main, "spinner").getVisibility());
        assertTrue(page(main) instanceof FragmentZoneCreate);
    }

    @Test
    public void zoneCreatedFromAVehicle()
    {
        MainActivity main = createPage();
        // next_type switches the selection to vehicles, which the selection_type label confirms.
        click(tagged(main, "next_type"));
        assertEquals(string(R.string.zone_create_by_vehicule), text(tagged(main, "selection_type")));
        ListView vehicles = (ListView) tagged(main, "selection_by_target");
        assertEquals("Acme Van 5", text(row(vehicles, 1).findViewWithTag("target_designation")));
        type(tagged(main, "input_radius"), "500");
        // Confirming before a vehicle row is chosen gives the error_zone_target toast.
        click(tagged(main, "button_confirmation"));
        assertEquals(string(R.string.error_zone_target), toast());

        // Choosing row 1, Acme Van 5, puts the circle at 45.7719, 4.8902, the same centre as
        // Depot.
        vehicles.performItemClick(row(vehicles, 1), 1, 0);
        click(tagged(main, "button_confirmation"));
        assertCircle(45.7719, 4.8902, 500, main);
        assertEquals(View.VISIBLE, tagged(main, "mapAddZone").getVisibility());
    }

    @Test
    public void radiusMustLieBetween200And999999()
    {
        MainActivity main = createPage();
        // Each of these values must be refused: empty, 199 (below the minimum), 1000000 (above the
        // maximum), 12345678901 (beyond the int range) and 2km (not a number). Each gives
        // error_zone_size and keeps the create page. The radius is used as the assertion message,
        // so a failure names the value that caused it.
        for (String radius : new String[] { "", "199", "1000000", "12345678901", "2km" })
        {
            type(tagged(main, "input_radius"), radius);
            click(tagged(main, "button_confirmation"));
            assertEquals(radius, string(R.string.error_zone_size), toast());
            assertTrue(page(main) instanceof FragmentZoneCreate);
        }
        // Both bounds, 200 and 999999, are accepted. A city is typed so the address resolves, and
        // back is pressed to leave the map before the next value.
        for (String radius : new String[] { "200", "999999" })
        {
            type(tagged(main, "input_city"), "Paris");
            type(tagged(main, "input_radius"), radius);
            click(tagged(main, "button_confirmation"));
            assertEquals(Double.parseDouble(radius), circle(main).getRadius(), 0);
            main.onBackPressed();
            settle();
        }
    }
}
