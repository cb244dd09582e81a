/*
 * Older settings screen: it extends PreferenceActivity rather than Menu4AllActivities and loads
 * R.xml.preferences itself.
 */
package com.torretra.saxophonefingeringchart;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Préférences avant l'API 11 : R.xml.preferences chargé directement dans l'activité.
 */
public class SetPreferenceActivityOldApi extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
