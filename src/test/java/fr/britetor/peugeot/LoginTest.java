/*
 * Drives the login screen through a typed sign-in, the server's refusal answers, a missing network
 * and the location-permission dialog, then checks toasts, fields, saved settings and the next
 * started activity. A fresh loginScreen() after a submit reads back what the first screen stored,
 * so the saving tests depend on that order. Each refusal is expected to leave the screen in place
 * with the password emptied, and the permission tests set the package manager's state before the
 * screen is built because the dialog is decided when the screen opens.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, its answers and the location permission. */
public class LoginTest extends AppTest
{
    @Test
    public void loginSavesTheCredentialsAndOpensTheMainScreen()
    {
        LoginActivity screen = loginScreen();
        // The leading space is typed on purpose: the later check against the bare LOGIN shows the
        // login is trimmed before it is stored.
        type(screen.findViewById(R.id.login), " " + LOGIN);
        type(screen.findViewById(R.id.password), PASSWORD);
        ((CheckBox) screen.findViewById(R.id.save_login)).setChecked(true);
        click(screen.findViewById(R.id.submit));

        // A successful login starts the main screen and finishes this one, so Back cannot return
        // to the login form.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A second screen is built only to read back the stored values; with save_login ticked the
        // password and the tick are restored too.
        LoginActivity again = loginScreen();
        assertEquals(LOGIN, text(again.findViewById(R.id.login)));
        assertEquals(PASSWORD, text(again.findViewById(R.id.password)));
        assertTrue(((CheckBox) again.findViewById(R.id.save_login)).isChecked());
    }

    @Test
    public void passwordIsNotFilledWhenSaveLoginIsNotTicked()
    {
        submit(LOGIN, PASSWORD);
        LoginActivity again = loginScreen();
        assertEquals(LOGIN, text(again.findViewById(R.id.login)));
        // Without the tick only the login survives, and the password field comes back as the empty
        // string.
        assertEquals("", text(again.findViewById(R.id.password)));
    }

    @Test
    public void eachServerAnswerGivesItsToastAndClearsThePassword()
    {
        // Each row holds a login, a password and the toast that answer must raise; the login
        // doubles as the assertion message so a failure names the row.
        String[][] answers = {
                { LOGIN, "wrong", string(R.string.auth_error_auth_failed) },
                { "nobody@example.com", "demo", string(R.string.auth_error_not_auth) },
                { "blocked@example.com", "blocked", string(R.string.auth_error_blacklist) } };
        for (String[] answer : answers)
        {
            LoginActivity screen = submit(answer[0], answer[1]);
            assertEquals(answer[0], answer[2], toast());
            assertEquals("", text(screen.findViewById(R.id.password)));
            // No refusal may start another activity.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void refusedRequestsGiveTheirToasts()
    {
        // The refused submit only provides a live screen; the loop then feeds raw error texts
        // straight to resultCallback under the "login" method name.
        LoginActivity screen = submit(LOGIN, "wrong");
        // Status 403 maps to the same toast as a bad password, 503 has its own, and any other text
        // falls through to the unknown-error toast.
        String[][] answers = {
                { "HTTP request failed, HTTP status: 403", string(R.string.auth_error_auth_failed) },
                { "HTTP request failed, HTTP status: 503", string(R.string.auth_error_503) },
                { "errorUnknown", string(R.string.auth_error_unknown) } };
        for (String[] answer : answers)
        {
            screen.resultCallback("login", answer[0]);
            assertEquals(answer[1], toast());
        }

        // Toasts are reset so the unknown-error toast checked next comes from this submit and not
        // from the last loop pass.
        ShadowToast.reset();
        answerWithoutResult();
        submit(LOGIN, PASSWORD);
        assertEquals(string(R.string.auth_error_unknown), toast());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing()
    {
        // An empty password is refused on the device with the auth-failed toast.
        LoginActivity screen = submit(LOGIN, "");
        assertEquals(string(R.string.auth_error_auth_failed), toast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection at all, which gives the network-error
        // toast; neither attempt starts the main screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(LOGIN, PASSWORD);
        assertEquals(string(R.string.error_network_connection), toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void locationPermissionIsAskedAndItsRefusalToldOf()
    {
        LoginActivity screen = loginScreen();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only after the positive button is the fine-location permission requested.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // A denial arriving with request code 1 is what raises the map-rights toast.
        screen.onRequestPermissionsResult(1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(string(R.string.map_rights_fail), toast());
    }

    @Test
    public void permissionIsAskedAgainAfterARefusal()
    {
        // With the rationale flag set, as after an earlier refusal, the same dialog still leads to
        // a new request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        LoginActivity screen = loginScreen();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void noPermissionDialogOnceGranted()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        loginScreen();
        // A granted permission means the screen opens without any alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
