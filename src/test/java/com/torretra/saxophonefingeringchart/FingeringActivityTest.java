/*
 * Drives FingeringActivity under Robolectric and checks what it shows and writes. open stores the
 * cookie choice before building the activity, because the screen acts on it while starting; touch
 * sends a down then an up to one view; text reads a label. The tests cover notes, flings, ads,
 * fingerings, picture size, and the speaker's MIDI file and player.
 */
package com.torretra.saxophonefingeringchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torretra.gesturedetector.GestureListener;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FingeringActivityTest {

    /**
     * commit writes synchronously, so the value is in place before setup() runs create, start and
     * resume.
     */
    private ActivityController<FingeringActivity> open(boolean cookiesAccepted) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_cookies_accepted", cookiesAccepted).commit();
        return Robolectric.buildActivity(FingeringActivity.class).setup();
    }

    /**
     * Both events carry time 0 and point (10, 10) in view coordinates. A down alone would leave
     * the view drawn pressed, as CanvasViewsTest shows.
     */
    private static void touch(FingeringActivity screen, int viewId) {
        View view = screen.findViewById(viewId);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static String text(FingeringActivity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    @Test
    public void opensOnTheFirstNoteWithTheInstrumentTitle() {
        FingeringActivity screen = open(true).get();

        assertEquals(screen.getString(R.string.nom_note_10), text(screen, R.id.nomdelanote));
        // They start INVISIBLE, not GONE, so their space in the layout is kept.
        for (int id : new int[] {R.id.textViewNbDoigtesAlternatifs, R.id.buttonNextFinger, R.id.buttonPrevFinger}) {
            assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());
        }
        assertEquals(screen.getString(R.string.title_activity_FingeringActivity_saxo_alto), screen.getTitle().toString());
    }

    @Test
    public void arrowsStepOneNoteAndWrapAtBothEnds() {
        FingeringActivity screen = open(true).get();

        // Down from the first note wraps to nom_note_5, and up comes back, then goes on to
        // nom_note_11, so the string numbers don't follow the note order.
        touch(screen, R.id.nav_arrow_down);
        assertEquals(screen.getString(R.string.nom_note_5), text(screen, R.id.nomdelanote));
        touch(screen, R.id.nav_arrow_up);
        assertEquals(screen.getString(R.string.nom_note_10), text(screen, R.id.nomdelanote));
        touch(screen, R.id.nav_arrow_up);
        assertEquals(screen.getString(R.string.nom_note_11), text(screen, R.id.nomdelanote));
    }

    @Test
    public void aFlingIsNamedAfterItsLongerAxis() {
        // Travel and velocity favour the same axis in both flings: 100 across against 10 down
        // gives swipeRight, and 100 up against 10 left gives swipeUp, with screen y growing
        // downward. The result is read from a static field, so a fresh listener each time is
        // enough.
        MotionEvent start = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        new GestureListener().onFling(start, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 200, 110, 0), 2000, 200);
        assertEquals("swipeRight", GestureListener.currentGestureDetected);
        new GestureListener().onFling(start, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 90, 0, 0), -200, -2000);
        assertEquals("swipeUp", GestureListener.currentGestureDetected);
    }

    @Test
    public void withoutCookiesTheNoteStaysAndNoAdIsShown() {
        FingeringActivity screen = open(false).get();

        touch(screen, R.id.nav_arrow_up);
        assertEquals(screen.getString(R.string.nom_note_10), text(screen, R.id.nomdelanote));
        assertEquals(screen.getString(R.string.toast_should_accept_cookies), ShadowToast.getTextOfLatestToast());
        // The ad container is in the layout either way; only its child count shows whether an
        // AdView went in.
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.linearLayoutAdmob)).getChildCount());
    }

    @Test
    public void withCookiesTheAdBannerIsAddedAndLoaded() {
        FingeringActivity screen = open(true).get();

        // AdView is the stub, which only records what it is given, so these asserts check what the
        // activity passed to it.
        LinearLayout banner = screen.findViewById(R.id.linearLayoutAdmob);
        assertEquals(1, banner.getChildCount());
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(screen.getString(R.string.ad_unit_id), adView.getAdUnitId());
        assertEquals(AdSize.SMART_BANNER, adView.getAdSize());
        assertNotNull(adView.getLoadedRequest());
    }

    @Test
    public void nextAndPreviousCycleThroughTheFingeringsWithWrap() {
        FingeringActivity screen = open(true).get();
        for (int i = 0; i < 10; i++) {
            touch(screen, R.id.nav_arrow_up); // lab3, 4 fingerings
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttonNextFinger).getVisibility());
        // The counter shows the current fingering over the total, counting from 1.
        assertEquals("1/4", text(screen, R.id.textViewNbDoigtesAlternatifs));

        screen.findViewById(R.id.buttonNextFinger).performClick();
        assertEquals("2/4", text(screen, R.id.textViewNbDoigtesAlternatifs));
        // From 2/4, one prev gives 1/4 and a second wraps to 4/4.
        screen.findViewById(R.id.buttonPrevFinger).performClick();
        screen.findViewById(R.id.buttonPrevFinger).performClick();
        assertEquals("4/4", text(screen, R.id.textViewNbDoigtesAlternatifs));
        screen.findViewById(R.id.buttonNextFinger).performClick();
        assertEquals("1/4", text(screen, R.id.textViewNbDoigtesAlternatifs));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port-mdpi")
    public void fingeringPictureIsSizedOnResumeAndOnRotation() {
        ActivityController<FingeringActivity> controller = open(true);
        ViewGroup.LayoutParams picture = controller.get().findViewById(R.id.imageDoigte).getLayoutParams();
        // 65% of 470 dp high, at the picture's 155:441 ratio.
        assertEquals(305, picture.height);
        // 0.65 × 470 = 305.5, kept as 305 px at mdpi, where one dp is one pixel; 155/441 of that
        // is about 107.2, kept as 107.
        assertEquals(107, picture.width);

        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // In landscape the height is 320 dp: 0.65 × 320 = 208, and 208 × 155 / 441 ≈ 73.1, so 73.
        assertEquals(208, picture.height);
        assertEquals(73, picture.width);
    }

    /** The notes that a MIDI reader finds in the written file: program, pitch and velocity. */
    private static List<Integer> midiNote(File file) throws Exception {
        List<Integer> found = new ArrayList<>();
        // Only the first track is read, the single one the writer makes. The end-of-track meta
        // event is not a ShortMessage and note-off adds nothing, so one note gives [program,
        // pitch, velocity].
        Track track = MidiSystem.getSequence(file).getTracks()[0];
        for (int i = 0; i < track.size(); i++) {
            MidiEvent event = track.get(i);
            if (event.getMessage() instanceof ShortMessage) {
                ShortMessage message = (ShortMessage) event.getMessage();
                if (message.getCommand() == ShortMessage.PROGRAM_CHANGE) found.add(message.getData1());
                if (message.getCommand() == ShortMessage.NOTE_ON) { found.add(message.getData1()); found.add(message.getData2()); }
            }
        }
        return found;
    }

    @Test
    public void speakerWritesTheNoteAsMidiAndPlaysItAtTheVolume() throws Exception {
        File midiFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.mid");
        // Registers the path with a 1000 ms length and no preparation delay, so the shadow player
        // can prepare it and later complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(midiFile.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Midi keeps no reference to its player, so the create listener is how the test gets hold
        // of it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<FingeringActivity> controller = open(true);

        touch(controller.get(), R.id.nav_speaker);
        assertEquals(List.of(65, 49, 80), midiNote(midiFile));
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(0.8f, player.getLeftVolume(), 0.001f);
        // Two seconds passes the 1000 ms length; the completion listener then releases the player,
        // which the shadow reports as END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        PreferenceManager.getDefaultSharedPreferences(controller.get()).edit().putString("pref_instrument_tonality", "tenor_sib").commit();
        // The tonality is read again on resume, so pausing and resuming makes the new setting
        // count.
        controller.pause().resume();
        for (int i = 0; i < 12; i++) {
            touch(controller.get(), R.id.nav_arrow_up); // sib3
        }
        touch(controller.get(), R.id.nav_speaker);
        // The same path is written over: tenor's sib3 gives program 66 and pitch 56, with velocity
        // still 80.
        assertEquals(List.of(66, 56, 80), midiNote(midiFile));
    }

    @Test
    public void withSoundOffTheSpeakerOnlyShowsAToast() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_basic_setting_sound", false).commit();
        FingeringActivity screen = open(true).get();

        touch(screen, R.id.nav_speaker);
        assertEquals(screen.getString(R.string.toast_no_sound), ShadowToast.getTextOfLatestToast());
        // No file at all shows the MIDI writer never ran, not just that playback was skipped.
        assertFalse(new File(screen.getFilesDir(), "note.mid").exists());
    }
}
