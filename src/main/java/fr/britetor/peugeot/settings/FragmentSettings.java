/*
 * Settings page that hands the inherited four-argument onCreateView the page_settings layout, so
 * the shared settings logic builds its view from this app's own layout.
 */
package fr.britetor.peugeot.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.settings.Settings;

/**
 * Page des paramètres de l'application
 */
public class FragmentSettings extends Settings {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView(inflater, container, savedInstanceState, R.layout.page_settings);
	}
}
