/*
 * Opens the monitoring page of one vehicle through the settings menu and the vehicle picker
 * dialog, then switches monitorings on and off, moves one to another zone, edits the days and
 * hours of another and sets an overspeed limit. Rows are found by their visible "type:
 * description" text, which changes when a monitoring is edited, so each step looks rows up again
 * instead of keeping them. The enabled state is read from the resource the switch's background was
 * built from, and the days from the colour of each letter.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The monitorings of a vehicle, switched on and off and edited. */
public class MonitoringTest extends AppTest
{
    /** The monitoring page of the vehicle at position in the vehicle picker. */
    private MainActivity monitoringOf(int vehicle)
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_settings));
        click(tagged(main, "pageMonitoring"));
        ListView vehicles = (ListView) tagged(dialog(), "listview_choose_monitoring_target");
        // The picker's item click takes the row, its position and an id of 0; settle() lets the
        // chosen vehicle's monitorings load.
        vehicles.performItemClick(row(vehicles, vehicle), vehicle, 0);
        settle();
        return main;
    }

    private static ListView list(MainActivity main)
    {
        return (ListView) tagged(main, "ListViewMonitoring");
    }

    private static String describe(View row)
    {
        TextView desc = (TextView) row.findViewById(R.id.textView_desc);
        // The description is added only while its view is VISIBLE, so a row with a hidden
        // description matches on its type name alone.
        return text(row.findViewById(R.id.name)) + (desc.getVisibility() == View.VISIBLE ? ": " + desc.getText() : "");
    }

    /** The row that reads type: description. */
    private static View row(MainActivity main, String described)
    {
        for (int i = 0; i < list(main).getCount(); i++)
            if (describe(row(list(main), i)).equals(described)) return row(list(main), i);
        throw new AssertionError("no monitoring " + described);
    }

    private static boolean enabled(View row)
    {
        // A row counts as enabled only when its switch background was created from enabled_simple.
        return shadowOf(row.findViewById(R.id.enabled).getBackground()).getCreatedFromResId() == R.drawable.enabled_simple;
    }

    private void pickZone(MainActivity main, String described, String zone)
    {
        click(row(main, described).findViewById(R.id.text_edit_monitoring_target));
        ListView zones = (ListView) dialog().findViewById(R.id.ListViewZone);
        // Only the zone whose main text equals the name is clicked; an unknown name clicks nothing
        // and the toast check below then fails.
        for (int i = 0; i < zones.getCount(); i++)
            if (zone.equals(text(row(zones, i).findViewById(R.id.main_content))))
                zones.performItemClick(row(zones, i), i, 0);
        settle();
        assertEquals(string(R.string.monitoring_add_ok), toast());
    }

    private static NumberPicker picker(Dialog d, int id)
    {
        return (NumberPicker) d.findViewById(id);
    }

    /** Start hour, start quarter, end hour, end quarter. */
    private static int[] times(Dialog d)
    {
        int[] ids = { R.id.hourStart, R.id.minuteStart, R.id.hourEnd, R.id.minuteEnd };
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) values[i] = picker(d, ids[i]).getValue();
        return values;
    }

    private static void check(Dialog d, int day, boolean on)
    {
        ((CheckBox) d.findViewById(day)).setChecked(on);
    }

    @Test
    public void monitoringIsSwitchedAndItsZoneDaysAndHoursEdited()
    {
        MainActivity main = monitoringOf(0);
        assertEquals(string(R.string.monitoring_title) + " : City 3", text(tagged(main, "monitoring_title_type")));
        String zoneOut = string(R.string.monitoring_type_zone_out);
        // The first click enables the monitoring and the second disables it again, each with its
        // own toast.
        click(row(main, zoneOut + ": Depot").findViewById(R.id.enabled));
        assertEquals(string(R.string.monitoring_activate_ok), toast());
        assertTrue(enabled(row(main, zoneOut + ": Depot")));
        click(row(main, zoneOut + ": Depot").findViewById(R.id.enabled));
        assertEquals(string(R.string.monitoring_activate_ok_nok), toast());
        assertFalse(enabled(row(main, zoneOut + ": Depot")));

        // Moving the monitoring renames its row, hence the second call looks it up as Head office
        // and moves it back to Depot.
        pickZone(main, zoneOut + ": Depot", "Head office");
        pickZone(main, zoneOut + ": Head office", "Depot");

        String hours = string(R.string.monitoring_type_apc_on) + ": MTWTFSS";
        click(row(main, hours).findViewById(R.id.text_edit_monitoring_target));
        Dialog d = dialog();
        // The dialog opens at 7 and 19 for the start and end hours, with both quarter pickers at
        // 0.
        assertArrayEquals(new int[] { 7, 0, 19, 0 }, times(d));
        check(d, R.id.day_32, true);
        picker(d, R.id.minuteStart).setValue(2);
        click(tagged(d, "validate"));
        assertEquals(string(R.string.monitoring_add_ok), toast());
        // 63 is 1 + 2 + 4 + 8 + 16 + 32, Monday through Saturday, so after ticking day_32 only
        // Sunday (64) stays black.
        assertEquals(63, dayMask(main));

        click(row(main, hours).findViewById(R.id.text_edit_monitoring_target));
        d = dialog();
        assertTrue(((CheckBox) d.findViewById(R.id.day_32)).isChecked());
        // Reopening shows the saved tick and start quarter; the last step unticks and resets them.
        assertArrayEquals(new int[] { 7, 2, 19, 0 }, times(d));
        check(d, R.id.day_32, false);
        picker(d, R.id.minuteStart).setValue(0);
        click(tagged(d, "validate"));
        assertEquals(string(R.string.monitoring_add_ok), toast());
    }

    /** The days the start-hours row shows in the app's colour (the others are black), as a mask: 1 Monday .. 64 Sunday. */
    private static int dayMask(MainActivity main)
    {
        TextView days = (TextView) row(main, string(R.string.monitoring_type_apc_on) + ": MTWTFSS").findViewById(R.id.textView_desc);
        Spanned letters = (Spanned) days.getText();
        int base = RuntimeEnvironment.getApplication().getColor(R.color.base);
        int mask = 0;
        for (int i = 0; i < letters.length(); i++)
        {
            // Every letter must carry a colour span, as [0] fails on a letter without one, and
            // only the app colour or black is allowed.
            int color = letters.getSpans(i, i + 1, ForegroundColorSpan.class)[0].getForegroundColor();
            assertTrue(color == base || color == Color.BLACK);
            // Letter i sets bit i, so the first letter adds 1 and the seventh adds 64.
            if (color == base) mask |= 1 << i;
        }
        return mask;
    }

    @Test
    public void listIsPaddedPerTypeWithTheActiveOnesFirst()
    {
        // Per vehicle, the expected row counts for zone-in, zone-out, start-hours and speed: three
        // of each of the first three and zero or one speed row.
        int[][] expected = { { 3, 3, 3, 0 }, { 3, 3, 3, 1 } };
        for (int vehicle = 0; vehicle < 2; vehicle++)
        {
            MainActivity main = monitoringOf(vehicle);
            String[] types = { string(R.string.monitoring_type_zone_in), string(R.string.monitoring_type_zone_out),
                    string(R.string.monitoring_type_apc_on), string(R.string.monitoring_type_speed) };
            int[] counts = new int[4];
            boolean inactiveSeen = false;
            for (int i = 0; i < list(main).getCount(); i++)
            {
                View row = row(list(main), i);
                for (int t = 0; t < 4; t++)
                    if (text(row.findViewById(R.id.name)).equals(types[t])) counts[t]++;
                // Once a disabled row has been seen no enabled row may follow, which checks that
                // active monitorings come first.
                assertFalse("active after inactive", inactiveSeen && enabled(row));
                inactiveSeen |= !enabled(row);
            }
            assertArrayEquals(expected[vehicle], counts);
            // Both vehicles must have at least their first two rows enabled.
            assertTrue(enabled(row(list(main), 0)) && enabled(row(list(main), 1)));
        }
    }

    @Test
    public void overspeedIsPickedAndSaved()
    {
        MainActivity main = monitoringOf(1);
        String speed = string(R.string.monitoring_type_speed);
        View row = null;
        for (int i = 0; i < list(main).getCount(); i++)
            if (text(row(list(main), i).findViewById(R.id.name)).equals(speed)) row = row(list(main), i);
        click(row.findViewById(R.id.text_edit_monitoring_target));
        Dialog d = dialog();
        picker(d, R.id.numberPicker).setValue(30);
        click(tagged(d, "validate"));
        assertEquals(string(R.string.monitoring_add_ok), toast());
        // Saving 30 must turn the row's description into the speed followed by "Km/h".
        assertEquals(speed + ": 30 Km/h", describe(row(main, speed + ": 30 Km/h")));
    }
}
