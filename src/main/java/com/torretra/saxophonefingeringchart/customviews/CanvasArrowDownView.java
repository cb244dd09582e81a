/*
 * Touchable view that draws a down-arrow SVG scaled to its size and shows a pressed image while a
 * finger is down. Touch events only switch which raw resource is current and ask for a redraw;
 * onDraw loads and renders that resource each time.
 */
package com.torretra.saxophonefingeringchart.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.torretra.saxophonefingeringchart.R;

public class CanvasArrowDownView extends View {

    private int canvas_w;
    private int canvas_h;
    SVG svg;
    Integer R_raw_id=R.raw.nav_arrow_down;
    Integer R_raw_id_unpressed=R.raw.nav_arrow_down;
    Integer R_raw_id_pressed=R.raw.nav_arrow_down_pressed;
    Context context;

    public CanvasArrowDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // onDraw scales the SVG to this stored size; both values are 0 until the first layout.
        canvas_w = w;
        canvas_h = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Inverser l'image unpressed et pressed
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            //on image pressed
            R_raw_id=R_raw_id_pressed;
        }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            //on image unpressed
            R_raw_id=R_raw_id_unpressed;
        }
        invalidate(); // calls onDraw again
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming here, so ACTION_UP can restore the plain image.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        try {
            svg = SVG.getFromResource(context, R_raw_id);
            // Setting the view box to the document's own size lets the width and height below
            // scale the whole drawing into the view.
            svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
            svg.setDocumentWidth(canvas_w);
            svg.setDocumentHeight(canvas_h);
            svg.renderToCanvas(canvas);
        } catch (SVGParseException e) {
            // SVG illisible : rien n'est dessiné
        }
    }
}
