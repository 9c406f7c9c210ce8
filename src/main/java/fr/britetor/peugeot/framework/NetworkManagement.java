package fr.britetor.peugeot.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Etat de la connexion réseau de l'appareil
 */
public class NetworkManagement {

    private Context m_context;

    public NetworkManagement(Context p_context) {
        this.m_context = p_context;
    }

    /**
     * @return true si un réseau est connecté
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) m_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = (cm != null) ? cm.getActiveNetworkInfo() : null;

        return (ni != null && ni.isConnected());
    }
}
