package com.torretra.saxophonefingeringchart.customviews;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.torretra.saxophonefingeringchart.FingeringActivity;
import com.torretra.saxophonefingeringchart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PressedStateTest {

    @Test
    public void arrowsAndSpeakerShowTheirPressedPictureWhileTouched() {
        FingeringActivity screen = Robolectric.buildActivity(FingeringActivity.class).setup().get();
        CanvasArrowUpView up = screen.findViewById(R.id.nav_arrow_up);
        CanvasArrowDownView down = screen.findViewById(R.id.nav_arrow_down);
        CanvasSpeakerView speaker = screen.findViewById(R.id.nav_speaker);

        MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        up.onTouchEvent(press);
        down.onTouchEvent(press);
        speaker.onTouchEvent(press);
        assertEquals(R.raw.nav_arrow_up_pressed, (int) up.R_raw_id);
        assertEquals(R.raw.nav_arrow_down_pressed, (int) down.R_raw_id);
        assertEquals(R.raw.nav_speaker_pressed, (int) speaker.R_raw_id);

        MotionEvent release = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0);
        up.onTouchEvent(release);
        down.onTouchEvent(release);
        speaker.onTouchEvent(release);
        assertEquals(R.raw.nav_arrow_up, (int) up.R_raw_id);
        assertEquals(R.raw.nav_arrow_down, (int) down.R_raw_id);
        assertEquals(R.raw.nav_speaker, (int) speaker.R_raw_id);
    }
}
