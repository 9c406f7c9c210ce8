package fr.britetor.peugeot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fr.britetor.peugeot.common.authentication.Auth;
import fr.britetor.peugeot.framework.ConfOuetelle;

/**
 * Ecran de connexion, lancé au démarrage de l'application
 */
public class LoginActivity extends Auth
{
    /**
     * La configuration est lue dans l'asset conf_ouetelle.xml à la création ; vide jusque-là
     */
    public LoginActivity()
    {
        super(CONFIGURATION_OUETELLE != null ? CONFIGURATION_OUETELLE : new ConfOuetelle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setLoginValue(findViewById(R.id.login));
        setPasswordValue(findViewById(R.id.password));
        setField_check(findViewById(R.id.save_login));

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitConnection(v);
            }
        });
    }

    /**
     * Connexion réussie : ouverture de l'écran principal
     */
    @Override
    protected void changeActivity()
    {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
