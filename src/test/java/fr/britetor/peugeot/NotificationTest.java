/*
 * Opens the notification page from the menu and checks reading a notification in its dialog, the
 * grey colour of read ones, deletion behind a yes/no confirmation, the removal of HTML tags from
 * bodies and the message shown for an empty answer. Each body is taken fresh from the list's
 * current rows because reading or deleting can change them.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import fr.britetor.peugeot.notification.FragmentNotification;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.shadows.ShadowToast;

/** The notifications, read and deleted. */
public class NotificationTest extends AppTest
{
    private MainActivity notifications()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_notification));
        return main;
    }

    private static ListView list(MainActivity main)
    {
        return (ListView) main.findViewById(R.id.ListViewNotification);
    }

    private static TextView body(MainActivity main, int position)
    {
        return (TextView) row(list(main), position).findViewById(R.id.notif_body);
    }

    @Test
    public void notificationIsReadInItsDialogThenGreyAndDeletedOnConfirmation()
    {
        MainActivity main = notifications();
        TextView first = body(main, 0);
        assertEquals("The vehicle AB-101-CD entered the zone Head office at 08:31.", first.getText().toString());
        // Clicking a body opens a dialog with the same text; confirming closes it and the body
        // turns grey as read.
        click(first);
        Dialog read = dialog();
        assertEquals(first.getText().toString(), text(read.findViewById(R.id.textView_desc_notif)));
        click(tagged(read, "button_confirmation"));
        assertFalse(read.isShowing());
        assertEquals(Color.GRAY, body(main, 0).getCurrentTextColor());

        int count = list(main).getCount();
        // The last row is deleted twice over: "no" keeps the count and "yes" removes exactly one
        // row.
        click(row(list(main), count - 1).findViewById(R.id.notif_img_delete));
        click(tagged(dialog(), "no"));
        assertEquals(count, list(main).getCount());
        click(row(list(main), count - 1).findViewById(R.id.notif_img_delete));
        click(tagged(dialog(), "yes"));
        assertEquals(count - 1, list(main).getCount());
    }

    @Test
    public void readNotificationsAreGreyAndHtmlIsStripped()
    {
        MainActivity main = notifications();
        FragmentNotification page = (FragmentNotification) page(main);
        assertTrue(list(main).getCount() > 0);
        for (int i = 0; i < list(main).getCount(); i++)
        {
            assertFalse(body(main, i).getText().toString().contains("<"));
            // A body is grey exactly when its notification is marked read, and no body keeps a "<"
            // from its HTML.
            assertEquals(page.notificationsList.get(i).getNotificationRead(), body(main, i).getCurrentTextColor() == Color.GRAY);
        }
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyListMessage()
    {
        MainActivity main = notifications();
        FragmentNotification page = (FragmentNotification) page(main);
        // The list and adapter are emptied first so the empty result's effect can be seen: a
        // toast, and no adapter set.
        page.notificationsList.clear();
        list(main).setAdapter(null);
        page.resultCallback("getNotificationCollection", new SoapObject("", "getNotificationCollectionResult"));
        assertEquals(string(R.string.notif_empty_list), toast());
        assertNull(list(main).getAdapter());

        ShadowToast.reset();
        answerWithoutResult();
        click(main.findViewById(R.id.menu_localization));
        // Leaving and reopening the page refetches, and an answer without its result gives the
        // same empty-list toast.
        click(main.findViewById(R.id.menu_notification));
        assertEquals(string(R.string.notif_empty_list), toast());
    }
}
