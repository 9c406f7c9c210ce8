package fr.britetor.peugeot;

import android.content.Intent;
import android.os.Bundle;

import fr.britetor.peugeot.account.FragmentAccount;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.history.FragmentHistory;
import fr.britetor.peugeot.common.localization.Localization;
import fr.britetor.peugeot.common.settings.Settings;
import fr.britetor.peugeot.common.theft.Theft;
import fr.britetor.peugeot.common.zone.FragmentZone;
import fr.britetor.peugeot.common.zone.FragmentZoneCreate;
import fr.britetor.peugeot.monitoring.FragmentMonitoring;
import fr.britetor.peugeot.notification.FragmentNotification;
import fr.britetor.peugeot.settings.FragmentSettings;

/**
 * Ecran principal : le menu et les pages de l'application
 */
public class MainActivity extends Main
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setPackage(getPackageName());
        setIdLayout(R.id.content_frame);

        // Pages du menu, dans l'ordre des boutons de fragment_menu
        addNewFragment(Localization.TAG, carto.getMapFragment(), true);
        addNewFragment(FragmentHistory.TAG, new FragmentHistory(), true);
        addNewFragment(FragmentNotification.TAG, new FragmentNotification(), true);
        addNewFragment(Theft.TAG, new Theft(), true);
        addNewFragment(Settings.TAG, new FragmentSettings(), true);

        // Pages hors menu
        addNewFragment(FragmentMonitoring.TAG, new FragmentMonitoring(), false);
        addNewFragment(FragmentZone.TAG, new FragmentZone(), false);
        addNewFragment(FragmentZoneCreate.TAG, new FragmentZoneCreate(), false);
        addNewFragment(FragmentAccount.TAG, new FragmentAccount(), false);
    }

    /**
     * Retour à l'écran de connexion (déconnexion, échec de la ré-authentification, pas de réseau)
     */
    @Override
    protected void closeAccount()
    {
        if (!isFinishing())
        {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Les données sont chargées : affichage de la page par défaut, la carte
     */
    @Override
    protected void dataLoaded()
    {
        showFragment(Localization.TAG);
    }
}
