/*
 * Drives the settings menu of the main screen under Robolectric. The first test opens each
 * settings entry in turn: the monitoring, zone and account pages, the store link, and logout. The
 * other two tests read the account page and the theft-help page. Every test starts from
 * mainScreen() or settings(), which come from AppTest. The names, mail address and counts expected
 * here are fixed values, so they must match the data the app receives.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import fr.britetor.peugeot.account.FragmentAccount;
import fr.britetor.peugeot.common.zone.FragmentZone;
import fr.britetor.peugeot.monitoring.FragmentMonitoring;

import org.junit.Test;

/** The settings page, the account and the theft help. */
public class SettingsTest extends AppTest
{
    /**
     * Opens the settings menu on a fresh main screen and returns that same activity, so callers
     * find the settings entries inside it.
     */
    private MainActivity settings()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_settings));
        return main;
    }

    @Test
    public void settingsLinksOpenTheirPagesTheStoreAndLogout()
    {
        MainActivity main = settings();
        click(tagged(main, "pageMonitoring"));
        assertTrue(page(main) instanceof FragmentMonitoring);
        // Opening the monitoring page also shows a dialog, and the test closes it through its
        // cancel tag before it clicks the zone entry.
        click(tagged(dialog(), "dialog_settings_cancel"));
        click(tagged(main, "pageZone"));
        assertTrue(page(main) instanceof FragmentZone);
        // Pressing back returns to the settings page. This is needed because the next tagged
        // lookup searches the main activity's current views, so the settings entries must be on
        // screen again.
        main.back();
        settle();
        click(tagged(main, "pageAccount"));
        assertTrue(page(main) instanceof FragmentAccount);
        main.back();
        settle();

        click(tagged(main, "Comment"));
        // getNextStartedActivity takes the next intent this activity started. The page links above
        // showed fragments rather than starting activities, so this intent comes from the store
        // link.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link opens the market scheme with the app's own package id.
        assertEquals("market://details?id=fr.britetor.peugeot", store.getDataString());
        click(tagged(main, "Logout"));
        // Logout has to do two things: start LoginActivity and finish the main activity.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountShowsTheContactAndEachVehiclesTheftOption()
    {
        MainActivity main = settings();
        click(tagged(main, "pageAccount"));
        assertEquals("fleet.manager@example.com", text(main.findViewById(R.id.textView_mail_compte)));
        ListView vehicles = (ListView) main.findViewById(R.id.ListViewTarget);
        // Three vehicles are listed. The loop checks the designation and the theft-option text of
        // the first two rows: the first row's option is activated and the second row's is
        // disabled.
        assertEquals(3, vehicles.getCount());
        String[][] rows = { { "Acme City 3", string(R.string.account_steal_option_activated) },
                { "Acme Van 5", string(R.string.account_steal_option_disabled) } };
        for (int i = 0; i < rows.length; i++)
        {
            assertEquals(rows[i][0], text(row(vehicles, i).findViewById(R.id.main_content)));
            assertEquals(rows[i][1], text(row(vehicles, i).findViewById(R.id.option_vol)));
        }
    }

    @Test
    public void theftHelpListsTheProtectedVehiclesAndStartsMailAndCalls()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_theft));
        // On this page the list, tagged ListViewTarget, is a LinearLayout, so its vehicles are its
        // direct children. It shows one vehicle: Acme City 3, the row whose theft option the
        // account page reports as activated.
        LinearLayout vehicles = (LinearLayout) tagged(main, "ListViewTarget");
        assertEquals(1, vehicles.getChildCount());
        assertEquals("Acme City 3", text(vehicles.findViewWithTag("target_userdesignation")));
        assertEquals("VFACME00000000101", text(vehicles.findViewWithTag("target_framenumber")));

        click(tagged(main, "mailTo"));
        // The started intent carries the real send intent in EXTRA_INTENT, the way a chooser
        // intent does, so the test unwraps it before checking the action and the recipient.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { string(R.string.theft_mail_adress) }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // calls and numbers are parallel arrays. Index 0 pairs the in-country button with its
        // number resource and index 1 pairs the out-of-country button with its number.
        String[] calls = { "callInCountry", "callOutCountry" };
        int[] numbers = { R.string.theft_call_in_country, R.string.theft_call_out_country };
        for (int i = 0; i < calls.length; i++)
        {
            View button = tagged(main, calls[i]);
            click(button);
            Intent call = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The tel URI is the resource string with tel: in front, for example tel: followed by
            // the text of theft_call_in_country.
            assertEquals("tel:" + string(numbers[i]), call.getDataString());
        }
    }
}
