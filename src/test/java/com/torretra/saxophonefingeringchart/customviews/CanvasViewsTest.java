/*
 * Tests the custom canvas views on FingeringActivity. The arrows and speaker swap to a pressed raw
 * picture on a down event and back on up, and the fingering view scales its SVG to the view's size
 * when drawn.
 */
package com.torretra.saxophonefingeringchart.customviews;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.torretra.saxophonefingeringchart.FingeringActivity;
import com.torretra.saxophonefingeringchart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanvasViewsTest {

    @Test
    public void arrowsAndSpeakerShowTheirPressedPictureWhileTouched() {
        FingeringActivity screen = Robolectric.buildActivity(FingeringActivity.class).setup().get();
        CanvasArrowUpView up = screen.findViewById(R.id.nav_arrow_up);
        CanvasArrowDownView down = screen.findViewById(R.id.nav_arrow_down);
        CanvasSpeakerView speaker = screen.findViewById(R.id.nav_speaker);

        // Each row holds an action, then the raw id expected for up, down and speaker. The same
        // event goes to all three views, and the rows run down first, then up.
        int[][] steps = {
                {MotionEvent.ACTION_DOWN, R.raw.nav_arrow_up_pressed, R.raw.nav_arrow_down_pressed, R.raw.nav_speaker_pressed},
                {MotionEvent.ACTION_UP, R.raw.nav_arrow_up, R.raw.nav_arrow_down, R.raw.nav_speaker}};
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 10, 10, 0);
            up.onTouchEvent(event);
            down.onTouchEvent(event);
            speaker.onTouchEvent(event);
            assertEquals(step[1], (int) up.R_raw_id);
            assertEquals(step[2], (int) down.R_raw_id);
            assertEquals(step[3], (int) speaker.R_raw_id);
        }
    }

    @Test
    public void fingeringIsScaledToTheViewLikeTheBackground() {
        FingeringActivity screen = Robolectric.buildActivity(FingeringActivity.class).setup().get();
        CanvasFingerView picture = screen.findViewById(R.id.imageDoigte);
        // Drawing into an off-screen bitmap of the view's own size runs its drawing, after which
        // the SVG document matches the view within half a pixel.
        picture.draw(new Canvas(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(picture.getWidth(), picture.svg.getDocumentWidth(), 0.5f);
        assertEquals(picture.getHeight(), picture.svg.getDocumentHeight(), 0.5f);
    }
}
