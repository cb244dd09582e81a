/*
 * Tests moving between screens under Robolectric. The launcher test finds the manifest's launcher
 * activity by class name and checks its four-item menu. The menu test clicks each item on the
 * about screen and reads the intent it started. The last test checks that the about text holds
 * links.
 */
package com.torretra.saxophonefingeringchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The start: what a launcher does with the manifest's launcher entry. */
    @Test
    public void launcherIntentOpensHomeWithItsMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER entry, so the test
        // follows the manifest rather than naming MainActivity up front.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, launch).setup().get();

        assertEquals(MainActivity.class, home.getClass());
        Menu menu = shadowOf(home).getOptionsMenu();
        assertEquals(4, menu.size());
        for (int id : new int[] {R.id.ic_menu_home, R.id.ic_action_fingering, R.id.ic_action_settings, R.id.ic_action_about}) {
            assertTrue(menu.findItem(id).getTitle().length() > 0);
        }
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        // Started intents are queued in order, so each getNextStartedActivity takes the one from
        // the click just made.
        ShadowActivity about = shadowOf(Robolectric.buildActivity(AboutActivity.class).setup().get());
        Object[][] items = {
                {R.id.ic_menu_home, MainActivity.class},
                {R.id.ic_action_fingering, FingeringActivity.class},
                {R.id.ic_action_about, AboutActivity.class}};
        for (Object[] item : items) {
            assertTrue(about.clickMenuItem((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), about.getNextStartedActivity().getComponent().getClassName());
        }

        // Settings is started for a result with request code 0, and the new-API preference screen
        // is the one opened.
        assertTrue(about.clickMenuItem(R.id.ic_action_settings));
        ShadowActivity.IntentForResult settings = about.getNextStartedActivityForResult();
        assertEquals(SetPreferenceActivityNewApi.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(0, settings.requestCode);
    }

    @Test
    public void aboutScreenLinksTheLibrariesWebAddresses() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView thirdParty = about.findViewById(R.id.ThirdPartyLibrary);
        // getUrls lists the URL spans in the text, so a count above zero means it holds links.
        assertTrue(thirdParty.getUrls().length > 0);
    }
}
