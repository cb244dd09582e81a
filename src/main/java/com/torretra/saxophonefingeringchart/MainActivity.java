/*
 * Home screen: on top of Menu4AllActivities it only sets the main_activity layout, after the
 * superclass onCreate has run.
 */
package com.torretra.saxophonefingeringchart;

import android.os.Bundle;

/**
 * Écran d'accueil, ouvert au démarrage et par l'entrée home du menu.
 */
public class MainActivity extends Menu4AllActivities {

	/** Key of the extra that FingeringActivity reads from its intent. */
	public final static String intent_extra = "intent_extra";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
	}
}
