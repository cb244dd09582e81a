/*
 * Records which gesture callback the platform GestureDetector invoked last, keeping its name and
 * the text of its event or events in two static fields that every instance shares. A caller passes
 * a MotionEvent to the detector and then reads currentGestureDetected, so the value only means
 * something right after that call. Each callback overwrites both fields. Every callback that
 * returns a value returns true, and logging under TAG happens only while debug is true. onFling
 * turns the start and end points into one of four swipe names.
 */
package com.torretra.gesturedetector;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends  GestureDetector.SimpleOnGestureListener {

    static String TAG = "DEBUGGesture";
    static boolean debug = false;
    /**
     * Both fields start as null and hold only the latest gesture seen, whichever listener instance
     * reported it.
     */
    public static String currentGestureDetected, currentGestureEv;

    @Override
    public boolean onDown(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onDown";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        // GestureDetector builds its onTouchEvent result for a down event from this value, so
        // returning true lets a caller treat every touch start as handled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onSingleTapConfirmed";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onSingleTapUp";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onShowPress";
        if (debug==true) Log.i(TAG, currentGestureDetected);
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onDoubleTap";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onDoubleTapEvent";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        currentGestureEv = ev.toString();
        currentGestureDetected = "onLongPress";
        if (debug==true) Log.i(TAG, currentGestureDetected);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        currentGestureEv = e1.toString() + "  " + e2.toString() ;
        currentGestureDetected = "onScroll";
        if (debug==true) Log.i(TAG, currentGestureDetected);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        currentGestureEv = e1.toString() + "  " + e2.toString() ;

        // Equal distances count as horizontal: a fling from (0,0) to (50,50) keeps swipeRight.
        boolean mostlyVertical = Math.abs(e2.getY() - e1.getY()) > Math.abs(e2.getX() - e1.getX());
        // These four checks run in order, and a vertical one wins only when the fling moves
        // further vertically than horizontally: a fling right and slightly down reports swipeRight.
        if (e1.getX() < e2.getX()){
            currentGestureDetected ="swipeRight";
            if (debug==true) Log.i(TAG, currentGestureDetected+" "+e1.getX()+" - "+e2.getX()+" Speed "+String.valueOf(velocityX)+" pixels/second");
        }
        // A fling that ends exactly where it started matches none of the four checks, so the name
        // from the previous callback stays in place.
        if (e1.getX() > e2.getX()){
            currentGestureDetected ="swipeLeft";
            if (debug==true) Log.i(TAG, currentGestureDetected+" "+e1.getX()+" - "+e2.getX()+" Speed "+String.valueOf(velocityX)+" pixels/second");
        }
        // For a fling from (100,100) to (110,200), the vertical distance of 100 beats the
        // horizontal 10, so swipeRight is set first and then replaced here by swipeDown.
        if (mostlyVertical && e1.getY() < e2.getY()){
            currentGestureDetected ="swipeDown";
            if (debug==true) Log.i(TAG, currentGestureDetected+" "+e1.getX()+" - "+e2.getX()+" Speed "+String.valueOf(velocityX)+" pixels/second");
        }
        if (mostlyVertical && e1.getY() > e2.getY()){
            currentGestureDetected ="swipeUp";
            if (debug==true) Log.i(TAG, currentGestureDetected+" "+e1.getX()+" - "+e2.getX()+" Speed "+String.valueOf(velocityX)+" pixels/second");
        }
        return true;
    }

}
