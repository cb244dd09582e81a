/*
 * Shows the about screen and turns web addresses, emails, phone numbers and map addresses in its
 * two text views into tappable links.
 */
package com.torretra.saxophonefingeringchart;

import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class AboutActivity extends Menu4AllActivities {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		
		TextView tv_about = findViewById(R.id.TextView_about_the_application);
		Linkify.addLinks(tv_about, Linkify.ALL);

		TextView tv_3rdparty = findViewById(R.id.ThirdPartyLibrary);
		Linkify.addLinks(tv_3rdparty, Linkify.ALL);
	
	}
    
}
