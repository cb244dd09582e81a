package com.torretra.saxophonefingeringchart.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Draws a fingering as two SVG layers, both scaled to the view: the instrument background, then
 * the finger overlay on top.
 */
public class CanvasFingerView extends View {
    SVG svg;
    Integer R_svg_bckg=null;
    Integer R_svg_finger=null;
    Context context;
    private int canvas_w;
    private int canvas_h;

    public CanvasFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //register the context for accessing SVG file in resource folder
        this.context = context;
    }

    /**
     * Only stores the id; the change shows at the next redraw.
     */
    public void setBackground(int R_id){
        R_svg_bckg = R_id;
    }

    public void setFinger(int R_id){
        R_svg_finger=R_id;
    }

    /**
     * Ce method est appelé quand la taille du canvas change
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        canvas_w = w;
        canvas_h = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        try {
            // if(R_svg_bckg != null) le fond est affiché
            if(R_svg_bckg != null) {
                svg = SVG.getFromResource(context, R_svg_bckg);
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
                svg.setDocumentWidth(canvas_w);
                svg.setDocumentHeight(canvas_h);
                svg.renderToCanvas(canvas);
            }
            // if R_svg_Finger != null le doigte est affiché
            if(R_svg_finger != null) {
                svg = SVG.getFromResource(context, R_svg_finger);
                svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
                svg.setDocumentWidth(canvas_w);
                svg.setDocumentHeight(canvas_h);
                svg.renderToCanvas(canvas);
            }
        } catch (SVGParseException e) {
            // SVG illisible : le dessin s'arrête
        }
    }
}
