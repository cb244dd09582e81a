/*
 * Settings screen that keeps Menu4AllActivities as its base and fills the whole content view with
 * a PrefsFragment, which inflates R.xml.preferences.
 */
package com.torretra.saxophonefingeringchart;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Préférences à partir de l'API 11 : R.xml.preferences dans un PreferenceFragment.
 */
public class SetPreferenceActivityNewApi extends Menu4AllActivities {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replace, not add, leaves a single fragment in the content even when onCreate runs again
		// after the activity is recreated.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefsFragment()).commit();
	}

	public static class PrefsFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
		}
	}
}
