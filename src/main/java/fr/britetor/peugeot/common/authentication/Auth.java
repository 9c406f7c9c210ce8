/*
 * Login screen that asks for location and storage rights when it is created, fills in the login,
 * password and save-login views from the "CONF_OUETELLE" preferences as they are handed in through
 * the setters, and sends the typed credentials to WS_Login. The login has all whitespace removed
 * before sending. While a request runs, wsLoginInProcess blocks new submissions and the spinner is
 * visible. The result comes back through resultCallback. A success saves the credentials and calls
 * changeActivity. A failure shows a toast and clears the stored password. The three views must be
 * registered before submitConnection runs, because the callback and saveLogin read them directly.
 */
package fr.britetor.peugeot.common.authentication;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.CallBack;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.framework.ConfOuetelle;
import fr.britetor.peugeot.framework.NetworkManagement;

/**
 * Ouetelle Project
 * Login activity: the user enters credentials which are checked by the login web service.
 * Constructor definition method must pass the data necessary configuration.
 * The login, password and save-login fields are given through their setters.
 * To be able to use the activity animation spinner put the tag "spinner"
 * on the view that contains the animation
 */
public class Auth extends OuetelleActivity implements CallBack{

    /**
     * Static field for the rights request result
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION_STORAGE = 1;
    /**
     * Field containing the fields filled by the user
     */
    private String m_login;
    /**
     * Password as typed, with no whitespace removed, unlike m_login.
     */
    private String m_pwd;

    /**
     * String resource id chosen by loginCallBack for the failure toast.
     */
    private int m_textFailConnection;

    /**
     * Views handed in by the setters; they stay null until registered, and loadLoginField skips
     * any that are null.
     */
    private TextView field_login = null;
    private TextView field_password = null;
    private CheckBox field_check = null;

    /**
     * Set when a WS_Login starts and cleared in resultCallback. While it is true, further taps on
     * submit do nothing and show no network error.
     */
    private boolean wsLoginInProcess = false;

    /**
     * Constructor activity "login"
     */
    public Auth(ConfOuetelle p_ConfOuetelle)
    {
        super(p_ConfOuetelle);

    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs on every creation; the dialog only appears when fine location is not yet granted.
        askRights();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        final String permissions[],
        final int[] grantResults
    )
    {
        // Only the first entry decides the toast; in askRights' request that entry is
        // ACCESS_FINE_LOCATION. An empty array, as for a cancelled request, also counts as
        // refused.
        if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED))
        {
            Toast.makeText(getApplicationContext(), R.string.map_rights_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empty here and protected; loginCallBack calls it after a successful login once the
     * credentials are saved, so any navigation comes from an override.
     */
    protected void changeActivity()
    {

    }

    private void askRights()
    {
        // Only the location right is tested; the storage right is requested together with it once
        // the user confirms the dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            //Setup Alert Dialog
            new AlertDialog.Builder(this)
                .setTitle("Information")
                .setMessage(
                    "Afin d'assurer le bon fonctionnement de la cartographie, " +
                    "un accès à votre position ainsi qu'un droit d'écriture " +
                    "sur le périphérique de stockage du téléphone sont requis."
                )
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // This dialog is the explanation, so the request follows it even after an
                        // earlier refusal
                        ActivityCompat.requestPermissions(Auth.this,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_LOCATION_STORAGE);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        }
    }

    /**
     * The view must be an EditText or the cast fails; the text comes from the "login" key, or is
     * empty when nothing is stored.
     */
    public void setLoginValue(View view)
    {
        field_login = (EditText) view;
        SharedPreferences l_settings = getSharedPreferences("CONF_OUETELLE", MODE_PRIVATE);

        if ((field_login != null) && (l_settings != null))
        {
            field_login.setText(l_settings.getString("login", ""));
        }
    }

    /**
     * "pass_auth" holds the password only when save-login was checked at the last successful
     * login; otherwise it is "", so the field starts empty.
     */
    public void setPasswordValue(View view)
    {
        field_password = (EditText) view;
        SharedPreferences l_settings = getSharedPreferences("CONF_OUETELLE", MODE_PRIVATE);

        if ((field_password != null) && (l_settings != null))
        {
            field_password.setText(l_settings.getString("pass_auth", ""));
        }
    }

    /**
     * Ticks the box from "save_login", which defaults to false and is reset to false after any
     * failed login.
     */
    public void setField_check(View view)
    {
        field_check = (CheckBox) view;
        SharedPreferences l_settings = getSharedPreferences("CONF_OUETELLE", MODE_PRIVATE);

        if ((field_check != null) && (l_settings != null))
        {
            boolean saveLogin = l_settings.getBoolean("save_login", false);
            field_check.setChecked(saveLogin);
        }
    }

    /**
     * Launching the animation spinner (loading data).
     * The view must carry the tag «spinner».
     */
    public void startSpinnerAnimation()
    {
        // Searches the whole content view for the tag; a layout without it only logs a warning, so
        // the login still works.
        View viewSpinner = findViewById(android.R.id.content).findViewWithTag("spinner");

        if (viewSpinner == null)
        {
            Log.w("Ouetelle Common", "You don't have a spinner in your page auth");
        }
        else
        {
            viewSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shutting down animation spinner.
     * The view must carry the tag «spinner».
     */
    public void stopSpinnerAnimation()
    {
        View viewSpinner = findViewById(android.R.id.content).findViewWithTag("spinner");

        if (viewSpinner == null)
        {
            Log.w("Ouetelle Common", "You don't have a spinner in your page auth");
        }
        else
        {
            viewSpinner.setVisibility(View.INVISIBLE);
        }
    }

    /***
     * Submits the entered credentials to the login web service
     */
    public void submitConnection(View v)
    {
        // Example: a typed login " jo hn " becomes "john". A password of two spaces stays as typed
        // and so passes the length check below.
        loadLoginField();

        // Empty or missing fields show the auth-failed message without any network call.
        if ((m_login != null) && (m_pwd != null) && (m_login.length() > 0) && (m_pwd.length()> 0))
        {
            NetworkManagement l_network = new NetworkManagement(getApplicationContext());

            // Example: on a second tap while a request is pending, this test is false and so is
            // the else-if, so nothing happens at all.
            if ((l_network.isConnected()) && (wsLoginInProcess == false))
            {
                wsLoginInProcess = true;

                // Load the configuration when no service URL is stored yet
                if (getSharedPreferences("CONF_OUETELLE", MODE_PRIVATE).getString( "URL", null) == null)
                {
                    initConfiguration();
                }

                // The WS_Login constructor starts the task itself; its answer arrives later in
                // resultCallback on this activity.
                new WS_Login(this, m_login, m_pwd);
                startSpinnerAnimation();
            }
            else if (wsLoginInProcess == false)
            {
                showErrorInProcess(R.string.error_network_connection);
            }
        }
        else
        {
            showErrorInProcess(R.string.auth_error_auth_failed);
        }
    }

    /**
     * A view that was never registered leaves the previous value, initially null, which
     * submitConnection treats as empty.
     */
    private void loadLoginField()
    {
        if (field_login != null)
        {
            m_login = field_login.getText().toString().replaceAll("\\s+","");
        }

        if (field_password != null)
        {
            m_pwd = field_password.getText().toString();
        }
    }

    /**
     * Precondition: all three views are registered, since field_check and field_login are read
     * without a null test. "password" always receives the typed password. "pass_auth", the key
     * that setPasswordValue reads back, receives it only when the box is checked.
     */
    private void saveLogin()
    {
        SharedPreferences.Editor l_editor = m_settings.edit();

        l_editor.putBoolean("save_login", field_check.isChecked());
        l_editor.putString("login", field_login.getText().toString().replaceAll("\\s+", ""));

        String l_pwd = field_password.getText().toString();

        l_editor.putString("password", l_pwd);

        if ((field_check != null) && (field_check.isChecked() == true))
        {
            l_editor.putString("pass_auth", l_pwd);
        }
        else
        {
            l_editor.putString("pass_auth", "");
        }

        // commit writes synchronously, so the values are stored before changeActivity runs.
        l_editor.commit();
    }

    /***
     * CallBack Function
     */
    @Override
    public void resultCallback(String p_ref, Object p_Result)
    {
        // Done for every callback, success or not, so a new submission is possible as soon as any
        // answer arrives.
        stopSpinnerAnimation();
        wsLoginInProcess = false;

        if ((p_ref == "login") && (p_Result != null) && (p_Result instanceof String))
        {
            loginCallBack((String) p_Result);
        }
    }

    private void loginCallBack(String p_result)
    {
        if (p_result.equals("AuthenticationSuccess") == false)
        {
            Log.e("Auth connection error", p_result);
        }

        // Maps the service answer to a message. For example, "HTTP request failed, HTTP status:
        // 403" and "AuthenticationFailed" both give auth_error_auth_failed, and the "errorUnknown"
        // produced by WS_Login falls to auth_error_unknown.
        if (p_result.equals("AuthenticationSuccess"))
        {
            saveLogin();
            changeActivity();
        }
        else if (p_result.equals("NotAuthenticated"))
        {
            m_textFailConnection =  R.string.auth_error_not_auth;
        }
        else if (p_result.equals("HTTP request failed, HTTP status: 403")||
                 p_result.equals("AuthenticationFailed"))
        {
            m_textFailConnection = R.string.auth_error_auth_failed;
        }
        else if (p_result.equals("ClientBlacklisted"))
        {
            m_textFailConnection = R.string.auth_error_blacklist;
        }
        else if (p_result.equals("HTTP request failed, HTTP status: 503"))
        {
            m_textFailConnection = R.string.auth_error_503;
        }
        else
        {
            m_textFailConnection = R.string.auth_error_unknown;
        }

        //If the connection has failed
        if (p_result.equals("AuthenticationSuccess") == false)
        {
            showErrorInProcess(m_textFailConnection);
            SharedPreferences.Editor l_editor = m_settings.edit();

            l_editor.putBoolean("save_login", false);
            l_editor.putString("password", "");
            l_editor.putString("pass_auth", "");

            l_editor.commit();

            field_password.setText("");

            if (field_check != null)
            {
                field_check.setChecked(false);
            }
        }
    }

    private void showErrorInProcess(int textId)
    {
        Toast.makeText(getApplicationContext(), textId, Toast.LENGTH_LONG).show();
    }
}
