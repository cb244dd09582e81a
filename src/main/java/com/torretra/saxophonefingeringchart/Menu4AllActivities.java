/*
 * Base activity that gives every subclass the same options menu and sends its four items to their
 * screens. The menu is inflated from one resource, and each matched selection starts the matching
 * activity. Items that match none of the cases fall back to the framework handler. Settings opens
 * one of two preference screens, chosen by platform version.
 */
package com.torretra.saxophonefingeringchart;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class Menu4AllActivities extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so each matched item reports the selection as consumed; only the default
        // branch takes the framework's answer instead.
        boolean result=true;
        switch (item.getItemId()) {
            case R.id.ic_menu_home:
                openHome();
                break;
            case R.id.ic_action_fingering:
                openFingering();
                break;
            case R.id.ic_action_settings:
                openSettings();
                break;
            case R.id.ic_action_about:
                openAbout();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void openHome(){
        Intent intent = new Intent(Menu4AllActivities.this, MainActivity.class);
        startActivity(intent);
    }

    public void openAbout(){
        Intent intent = new Intent(Menu4AllActivities.this, AboutActivity.class);
        startActivity(intent);
    }

    public void openFingering(){
        Intent intent = new Intent(Menu4AllActivities.this, FingeringActivity.class);
        startActivity(intent);
    }

    public void openSettings() {
        // Honeycomb is API level 11; older devices get the older preference screen, started with a
        // plain startActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Intent intent = new Intent(Menu4AllActivities.this, SetPreferenceActivityOldApi.class);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Intent intent = new Intent(Menu4AllActivities.this, SetPreferenceActivityNewApi.class);
            // Request code 0 identifies this launch when a result comes back through
            // onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

}
