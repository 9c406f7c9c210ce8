/*
 * Checks the main screen after login: the vehicles, customer settings and positions it loads, the
 * map page it opens on, the bottom menu's page switching and highlighting, the back stack, and
 * what resume, recreation and destruction do to the session. Menu highlighting is read from the
 * label colour of each button, and page changes after Back are only checked after settle() has run
 * the pending work. The resume tests change the network or the stored password between pause and
 * resume to force the re-authentication to fail.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.common.collection.CustomerSettings;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;
import fr.britetor.peugeot.common.collection.WS_GetCustomerSettings;
import fr.britetor.peugeot.common.history.FragmentHistory;
import fr.britetor.peugeot.common.menu.Menu;
import fr.britetor.peugeot.notification.FragmentNotification;
import fr.britetor.peugeot.settings.FragmentSettings;

import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's data, its menu and the back button. */
public class MainScreenTest extends AppTest
{
    /**
     * A menu button is a ViewGroup whose second child is its label; the label's text colour is how
     * the selected button is recognised.
     */
    private static int menuColor(MainActivity main, int button)
    {
        return ((TextView) ((ViewGroup) main.findViewById(button)).getChildAt(1)).getCurrentTextColor();
    }

    private static int color(int id)
    {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void mainScreenLoadsVehiclesSettingsAndPositionsThenShowsTheMap()
    {
        MainActivity main = mainScreen();
        StringBuilder vehicles = new StringBuilder();
        // Builds one "model @ address;" string for all vehicles; StringBuilder appends a null
        // address as the text "null", which is why the third vehicle reads that way.
        for (TargetVehiculeCollection t : main.getTargetCollection())
            vehicles.append(t.getModel()).append(" @ ").append(t.getAdress()).append(";");
        assertEquals("City 3 @ Rue Aristide Briand, 69800 Saint-Priest;Van 5 @ 12 Cours Emile Zola, 69100 Villeurbanne;"
                + "Estate 7 @ null;", vehicles.toString());
        assertEquals("fleet.manager@example.com", main.getCustomerSettings().getContact());
        // The opening page must be the map fragment itself, and the map must report it has
        // finished initialising.
        assertSame(main.carto.getMapFragment(), page(main));
        assertTrue(main.carto.isInit);
        assertEquals(string(R.string.history), text(((ViewGroup) main.findViewById(R.id.menu_history)).getChildAt(1)));
        assertEquals(color(R.color.color_text_menu_selected), menuColor(main, R.id.menu_localization));
        // Resuming re-checks the credentials; a null next activity means that check passed and
        // nothing was started.
        assertNull("the resume's re-authentication passed", started(main));

        // A one-slot array lets the lambda store the answer, since a lambda may only capture
        // effectively final locals; settle() is needed before reading it.
        SoapObject[] settings = new SoapObject[1];
        new WS_GetCustomerSettings((method, answer) -> settings[0] = (SoapObject) answer);
        settle();
        assertTrue(new CustomerSettings(settings[0]).hasTheftOption());
    }

    @Test
    public void menuSwitchesPagesAndBackReturns()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_history));
        assertTrue(page(main) instanceof FragmentHistory);
        click(main.findViewById(R.id.menu_notification));
        assertTrue(page(main) instanceof FragmentNotification);
        assertEquals(color(R.color.color_text_menu_selected), menuColor(main, R.id.menu_notification));
        assertEquals(color(R.color.color_text_menu), menuColor(main, R.id.menu_history));

        // Each Back pops one page: notifications go back to history, then history back to the map,
        // with the highlight moving to the button of the page now shown.
        main.onBackPressed();
        settle();
        assertTrue(page(main) instanceof FragmentHistory);
        assertEquals(color(R.color.color_text_menu_selected), menuColor(main, R.id.menu_history));
        main.onBackPressed();
        settle();
        assertSame(main.carto.getMapFragment(), page(main));
        assertEquals(color(R.color.color_text_menu_selected), menuColor(main, R.id.menu_localization));
        assertEquals(color(R.color.color_text_menu), menuColor(main, R.id.menu_history));
    }

    @Test
    public void positionsAnswerWithoutItsResultStopsTheSpinner()
    {
        MainActivity main = mainScreen();
        // The positions refresh gets an answer lacking its result, and the spinner must still end
        // INVISIBLE instead of running on.
        answerWithoutResult();
        main.startSpinnerAnimation();
        main.majLocalizationInfos();
        settle();
        assertEquals(View.INVISIBLE, tagged(main, "spinner").getVisibility());
    }

    @Test
    public void menuNamesStayWithTheirButtonsPastADivider()
    {
        MainActivity main = mainScreen();
        // Three children with a plain View at index 1 act as a divider between two buttons, each
        // button a RelativeLayout holding one TextView.
        LinearLayout children = new LinearLayout(main);
        for (int i = 0; i < 3; i++)
        {
            RelativeLayout button = new RelativeLayout(main);
            button.addView(new TextView(main));
            children.addView(i == 1 ? new View(main) : button);
        }
        // The anonymous subclass's initializer block sets the menu view before onAttach and
        // addElement are called.
        Menu menu = new Menu()
        {
            { setMenuView(children); }
        };
        menu.onAttach(main);
        for (String page : new String[] { "page_localization", "page_divider", "page_history" })
            menu.addElement(page);
        assertTrue(menu.generateMenu());
        // The history name must land on the third child, the button after the divider, not shift
        // onto the divider's slot.
        assertEquals("history", text(((ViewGroup) children.getChildAt(2)).getChildAt(0)));
    }

    @Test
    public void currentButtonIsIgnoredButSettingsReopens()
    {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.menu_history));
        // Clicking the current page's button again adds no back-stack entry, which is why a single
        // Back returns straight to the map.
        click(main.findViewById(R.id.menu_history));
        main.onBackPressed();
        settle();
        assertSame(main.carto.getMapFragment(), page(main));

        click(main.findViewById(R.id.menu_settings));
        // Opening a settings sub-page and then clicking settings again must bring back the
        // settings page itself.
        click(tagged(main, "pageZone"));
        click(main.findViewById(R.id.menu_settings));
        assertTrue(page(main) instanceof FragmentSettings);
    }

    @Test
    public void resumeWithoutNetworkReturnsToLogin()
    {
        ActivityController<MainActivity> main = mainController();
        main.pause();
        ConnectivityManager cm = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network when resuming, the screen returns to login and finishes.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.resume();
        settle();
        assertEquals(LoginActivity.class.getName(), started(main.get()));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void resumeWithRefusedCredentialsReturnsToLogin()
    {
        ActivityController<MainActivity> main = mainController();
        main.pause();
        // Changing the stored password while paused makes the resume's re-authentication fail and
        // sends the user back to login.
        OuetelleActivity.m_settings.edit().putString("password", "changed").commit();
        main.resume();
        settle();
        assertEquals(LoginActivity.class.getName(), started(main.get()));
    }

    @Test
    public void aRestartOfTheScreenKeepsTheSession()
    {
        ActivityController<MainActivity> main = mainController();
        // save_login is set before recreation so the stored password is expected to survive both
        // the restart and the final destroy.
        OuetelleActivity.m_settings.edit().putBoolean("save_login", true).commit();
        main.recreate();
        settle();
        assertNull(started(main.get()));
        assertEquals(PASSWORD, OuetelleActivity.m_settings.getString("password", ""));

        main.get().refreshUI();
        // refreshUI restarts the main screen itself rather than editing views in place.
        assertEquals(MainActivity.class.getName(), started(main.get()));
        main.pause().stop().destroy();
        settle();
        assertEquals(PASSWORD, OuetelleActivity.m_settings.getString("password", ""));
    }
}
