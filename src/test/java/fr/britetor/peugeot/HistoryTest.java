/*
 * Drives the main screen's history page. historyOf opens the page from the menu and steps with the
 * previous and next buttons until the wanted day is shown. The tests then read the trip rows, the
 * date picker dialog, the map page a trip opens and the delete confirmation, and they check a trip
 * object's duration and distance formats. Each click settles, so the expected trips are the
 * server's answers for the shown day.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.ListView;

import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapPolyline;

import fr.britetor.peugeot.common.collection.TargetActivityCollection;
import fr.britetor.peugeot.common.history.FragmentHistory;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.shadows.ShadowToast;

/** The trips of a day, a trip on the map and its deletion. */
public class HistoryTest extends AppTest
{
    /** The history page, moved day by day with its buttons to the given day. */
    private FragmentHistory historyOf(MainActivity main, String day)
    {
        click(main.findViewById(R.id.menu_history));
        // The number of days from the wanted day to today: positive for a past day, negative for a
        // future one. For example, a day three days back gives 3, so the first loop clicks
        // previous three times; each click loads that day's trips.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(day), LocalDate.now());
        for (; days > 0; days--) click(tagged(main, "prev_date"));
        for (; days < 0; days++) click(tagged(main, "next_date"));
        return (FragmentHistory) page(main);
    }

    private static ListView trips(MainActivity main)
    {
        return (ListView) tagged(main, "ListViewHistory");
    }

    private static String trip(MainActivity main, int position)
    {
        View row = row(trips(main), position);
        // The row's own texts carry the dashes between the times, so only spaces are added here.
        return text(row.findViewWithTag("target")) + " " + text(row.findViewWithTag("date_start"))
                + text(row.findViewWithTag("date_end")) + " " + text(row.findViewWithTag("time"));
    }

    @Test
    public void tripsOfEveryVehicleForTheDaySortedByStart()
    {
        MainActivity main = historyScreen("2026-12-13");
        // An empty day is reported with a toast and shows no rows.
        assertEquals(string(R.string.history_empty_list), toast());
        assertEquals(0, trips(main).getCount());

        click(tagged(main, "next_date"));
        // The header shows the day as dd-MM-yyyy.
        assertEquals("14-12-2026", text(tagged(main, "designation_date")));
        // Trips of different vehicles share one list, ordered by start time.
        assertEquals(3, trips(main).getCount());
        assertEquals("City 3 08:02 -08:31 - 29m00", trip(main, 0));
        assertEquals("Van 5 09:15 -09:58 - 43m00", trip(main, 1));
        assertEquals("City 3 17:45 -18:12 - 27m00", trip(main, 2));
        View first = row(trips(main), 0);
        assertEquals("12 Cours Emile Zola, 69100 Villeurbanne", text(first.findViewWithTag("adress_start")));
        assertEquals("Place Bellecour, 69002 Lyon", text(first.findViewWithTag("adress_end")));
        // Only the format is checked, a whole number followed by m or km, not the distance itself.
        assertTrue(text(first.findViewWithTag("distance")).matches("\\d+ (m|km)"));
    }

    private MainActivity historyScreen(String day)
    {
        MainActivity main = mainScreen();
        historyOf(main, day);
        return main;
    }

    /** Taps the day in the calendar's month view that shows its month. */
    private static void pick(View v, LocalDate day)
    {
        // CalendarView's month views expose their days through an accessibility node provider
        // whose virtual view ids are the days of the month.
        AccessibilityNodeProvider days = v.getAccessibilityNodeProvider();
        String month = day.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + day.getYear();
        // A day's description ends with its month and year in the default locale, so only the
        // month view that shows the picked day's month receives the click, not its neighbours.
        if (days != null && days.createAccessibilityNodeInfo(day.getDayOfMonth()).getContentDescription().toString().endsWith(month))
            days.performAction(day.getDayOfMonth(), AccessibilityNodeInfo.ACTION_CLICK, null);
        // Month views sit deep inside the calendar, so every child is searched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            pick(((ViewGroup) v).getChildAt(i), day);
    }

    @Test
    public void datePickerOffersTheLastYearUpToTodayAndLoadsThePickedDay()
    {
        MainActivity main = historyScreen(LocalDate.now().toString());
        click(tagged(main, "designation_date"));
        Dialog picker = dialog();
        CalendarView calendar = (CalendarView) tagged(picker, "datePicker");
        LocalDate today = LocalDate.now();
        // The picker opens on today, allows up to one day after it and goes back twelve months.
        assertEquals(today, day(calendar.getDate()));
        assertEquals(today.plusDays(1), day(calendar.getMaxDate()));
        assertEquals(today.minusMonths(12), day(calendar.getMinDate()));

        LocalDate first = today.withDayOfMonth(1);
        pick(calendar, first);
        click(tagged(picker, "button_confirmation"));
        // Confirming closes the dialog and loads the picked day, shown in the header as
        // dd-MM-yyyy.
        assertFalse(picker.isShowing());
        assertEquals(first.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(tagged(main, "designation_date")));
    }

    private static LocalDate day(long millis)
    {
        // Converted in the system zone, so dates are compared as calendar days rather than as
        // instants.
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void answersWithoutTheirResultEndLikeEmptyOnes()
    {
        MainActivity main = historyScreen("2026-12-14");
        // The day is loaded first with normal answers; only the next click's request gets an empty
        // body.
        answerWithoutResult();
        ShadowToast.reset();
        click(tagged(main, "next_date"));
        assertEquals(string(R.string.history_empty_list), toast());
        // After a failed load the spinner is hidden again, as it is after an empty one.
        assertEquals(View.INVISIBLE, tagged(main, "spinner").getVisibility());

        ((FragmentHistory) page(main)).getTargetHistories("101", "1010", "1013");
        // getTargetHistories starts its request outside a click, so the answer has to be settled
        // here.
        settle();
        assertEquals(string(R.string.history_privacy), toast());
        assertEquals(View.INVISIBLE, tagged(main, "spinner").getVisibility());
    }

    @Test
    public void tripIsDrawnOnTheMapWithItsStartAndEnd()
    {
        MainActivity main = historyScreen("2026-12-14");
        click(row(trips(main), 0).findViewWithTag("goMap"));

        // The map button replaces the history page with the map fragment.
        assertSame(main.carto.getMapFragment(), page(main));
        List<MapObject> objects = main.carto.getMapFragment().getMap().getMapObjects();
        // The map holds the trip's polyline first, then its start marker and its end marker; the
        // two latitudes tell the markers apart.
        assertEquals(3, objects.size());
        assertTrue(objects.get(0) instanceof MapPolyline);
        assertEquals(45.7719, ((MapMarker) objects.get(1)).getCoordinate().getLatitude(), 1e-6);
        assertEquals(45.7597, ((MapMarker) objects.get(2)).getCoordinate().getLatitude(), 1e-6);
    }

    @Test
    public void tripWithoutPointsShowsThePrivacyMessage()
    {
        MainActivity main = historyScreen("2026-12-14");
        ((FragmentHistory) page(main)).getTargetHistories("101", "1005", "1001");
        settle();
        assertEquals(string(R.string.history_privacy), toast());
        // With no points to draw, the history page stays in place instead of switching to the map.
        assertTrue(page(main) instanceof FragmentHistory);
    }

    @Test
    public void deletedTripLeavesTheDay()
    {
        MainActivity main = historyScreen("2026-12-15");
        int before = trips(main).getCount();
        // The last row is deleted so that the count before and after can be compared directly.
        click(row(trips(main), before - 1).findViewWithTag("delete"));
        click(tagged(dialog(), "no"));
        // Answering no in the confirmation keeps the trip.
        assertEquals(before, trips(main).getCount());

        click(row(trips(main), before - 1).findViewWithTag("delete"));
        click(tagged(dialog(), "yes"));
        // showedToast checks every toast shown, not just the latest, since another toast may
        // follow.
        assertTrue(ShadowToast.showedToast(string(R.string.history_activity_deleted)));
        assertEquals(before - 1, trips(main).getCount());
    }

    @Test
    public void durationAndDistanceFormats()
    {
        // At 3600 seconds the duration switches to hours and minutes ("1h00"); below that it shows
        // minutes and seconds, so 3599 gives "59m59".
        String[][] cases = { { "3600", "1h00" }, { "3599", "59m59" } };
        for (String[] c : cases)
            assertEquals(c[1], new TargetActivityCollection(101, Integer.parseInt(c[0]), 0, null, null, null, null).getFormatedDuration());
        assertEquals("999 m", new TargetActivityCollection(101, 0, 999, null, null, null, null).getFormatedMeters());
        // 2999 metres gives "2 km", so kilometres are truncated (2.999 becomes 2), and 999 stays
        // in metres.
        assertEquals("2 km", new TargetActivityCollection(101, 0, 2999, null, null, null, null).getFormatedMeters());
        // A trip built from a TargetActivity element with no properties has no distance, and
        // getFormatedMeters gives null for it.
        assertNull(new TargetActivityCollection(new SoapObject("", "TargetActivity")).getFormatedMeters());
    }
}
