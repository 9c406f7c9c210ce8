package fr.britetor.peugeot.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

public class Config extends PreferenceActivity {
    //Fichier de paramètres de l'application
    private SharedPreferences m_settings;

    public Config(Context context, String name) {
        m_settings = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    /**
     * @return Le fichier SharedPreferences qui contient les paramètres de l'application ainsi que ceux specifiés par l'utilisateur
     */
    public SharedPreferences getFileSharedPreferences() {
        return m_settings;
    }
}
