/*
 * Tests the preference screen under Robolectric. openSettings builds the new-API settings activity
 * and takes back its PrefsFragment, and moveVolume works the volume dialog as a user would. The
 * last test checks that a tonality chosen in settings reaches the fingering screen when it
 * resumes.
 */
package com.torretra.saxophonefingeringchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SetPreferenceActivityNewApi.PrefsFragment openSettings() {
        SetPreferenceActivityNewApi settings = Robolectric.buildActivity(SetPreferenceActivityNewApi.class).setup().get();
        // By now setup() has run the committed transaction, so the fragment is found in
        // android.R.id.content, where replace put it.
        return (SetPreferenceActivityNewApi.PrefsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsShowTheFourPreferencesWithTheirDefaults() {
        SetPreferenceActivityNewApi.PrefsFragment settings = openSettings();

        // Nothing is stored yet, so these come from R.xml.preferences: sound on, alto, volume 80,
        // cookies off.
        assertTrue(((CheckBoxPreference) settings.findPreference("pref_basic_setting_sound")).isChecked());
        assertEquals("alto_mib", ((ListPreference) settings.findPreference("pref_instrument_tonality")).getValue());
        assertEquals("Volume: 80", settings.findPreference("pref_seekbar_sound_volume").getSummary().toString());
        assertFalse(((CheckBoxPreference) settings.findPreference("pref_cookies_accepted")).isChecked());
    }

    /**
     * Opens the volume dialog as a tap on its row does, moves the bar and closes with the given
     * button. Returns the value that the dialog opened at.
     */
    private String moveVolume(SetPreferenceActivityNewApi.PrefsFragment settings, int volume, int button) {
        ((ListView) settings.getView().findViewById(android.R.id.list)).performItemClick(null, 2, 0);
        // The click above is on row 2 of the list, counting from 0, which is the volume row;
        // getDialog gives the dialog it opened.
        AlertDialog dialog = (AlertDialog) ((SeekBarPreferenceSoundVolume) settings.findPreference("pref_seekbar_sound_volume")).getDialog();
        // Read before the bar moves, so it is the value the dialog opened at.
        String opened = ((TextView) dialog.findViewById(R.id.current_value)).getText().toString();
        ((SeekBar) dialog.findViewById(R.id.seek_bar_sound_volume)).setProgress(volume);
        dialog.getButton(button).performClick();
        // Idling runs anything the click posted before the caller checks the stored value.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void volumeDialogStoresOnOkOnly() {
        SetPreferenceActivityNewApi.PrefsFragment settings = openSettings();

        assertEquals("80", moveVolume(settings, 30, DialogInterface.BUTTON_POSITIVE));
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("pref_seekbar_sound_volume", -1));
        assertEquals("Volume: 30", settings.findPreference("pref_seekbar_sound_volume").getSummary().toString());

        // Cancel after moving to 55 leaves 30 stored, and the dialog had reopened at 30, the last
        // stored value.
        assertEquals("30", moveVolume(settings, 55, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("pref_seekbar_sound_volume", -1));
    }

    @Test
    public void tonalityChosenInSettingsTitlesTheFingeringScreenOnResume() {
        ActivityController<FingeringActivity> fingering = Robolectric.buildActivity(FingeringActivity.class).setup();
        // Paused before the change and resumed after it, so only the resume can pick up the new
        // tonality.
        fingering.pause();

        ((ListPreference) openSettings().findPreference("pref_instrument_tonality")).setValue("tenor_sib");
        fingering.resume();

        assertEquals(fingering.get().getString(R.string.title_activity_FingeringActivity_saxo_tenor), fingering.get().getTitle().toString());
    }
}
