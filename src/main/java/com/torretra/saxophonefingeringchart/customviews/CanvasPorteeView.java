/*
 * Draws a treble-clef staff for one note: five staff lines, the clef, an optional octave sign,
 * four groups of ledger lines, and a note or accidental image placed by its step number. The
 * setters only store values, which onDraw reads on the next redraw. Positions are held in dp and
 * turned into pixels with the display density while drawing.
 */
package com.torretra.saxophonefingeringchart.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torretra.saxophonefingeringchart.R;

public class CanvasPorteeView extends View {
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int canvas_w;
    private int canvas_h;
    /**
     * 1 draws the note image, 2 the accidental image, and any other value draws neither.
     */
    private int type_note;
    /**
     * Step count above position 0; each step raises the image by 4 dp.
     */
    private int note_current_nb;

    //préférence d'affichage de la portée
    private int box_portee_width=105;//105
    private int box_portee_height=113;//113
    private int portee_first_line_x=0;//0, en px
    /**
     * The five staff lines sit at this y plus 0 to 4 times the 8 dp spacing: 42, 50, 58, 66 and 74
     * dp.
     */
    private int portee_first_line_y=42;//42, en dp
    /*
        portée = 5 lignes (==4 intervalles, 1 intervalle = 1 ligne + 1 espace)
     */
    private int portee_line_height=8;
    /**
     * Ledger lines are 24 dp long, so the left ones span 37 to 61 dp and the right ones 72 to 96
     * dp.
     */
    private int line_sup_width=24;
    private int line_sup_up_left_starting_x=37;
    private int line_sup_up_right_starting_x=72;
    private int line_sup_down_left_starting_x=37;
    private int line_sup_down_right_starting_x=72;
    private int clef_sol_2_x=1; //1dp
    private int clef_sol_2_y=30; //30dp
    private int octava_x=0; //0dp
    private int octava_y=19; //19dp
    /**
     * y in dp of the image's top edge at step 0; bitmaps are placed by their top-left corner.
     */
    private int lowest_note_y = 68; //Position y de la note la plus basse en fondamentale
    private int note_x = 29; //en dp

    private int clef_octava=0;
    private int nb_lines_up_left=0;
    private int nb_lines_up_right=0;
    private int nb_lines_down_left=0;
    private int nb_lines_down_right=0;
    Context context;


    public CanvasPorteeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //register the context for accessing resources
        this.context = context;
    }

    /**
     * Set For Lignes Supplémentaires
     */
    public void setLignesSupplementaires(int nb_up_left, int nb_up_right, int nb_down_left, int nb_down_right){
        // Each count is the number of ledger lines drawn in that group; 0 draws none.
        nb_lines_up_left = nb_up_left;
        nb_lines_up_right = nb_up_right;
        nb_lines_down_left = nb_down_left;
        nb_lines_down_right = nb_down_right;
    }

    public void setOctava(int clef){
        // Only 1 shows the octave sign; any other value leaves it out.
        clef_octava=clef;
    }

    public void setTypeNote(int note_type){
        type_note=note_type;
    }

    public void setNoteNumber(int note_nb){
        note_current_nb=note_nb;
    }

    /**
     * Called when the view size changes: stores the canvas size and creates the bitmap of the staff box
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        canvas_w = w;
        canvas_h = h;
        super.onSizeChanged(w, h, oldw, oldh);
        mBitmap = Bitmap.createBitmap(box_portee_width, box_portee_height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // A 1 dp stroke turned into pixels, so line thickness looks the same across densities.
        paint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        /*
        Ligne n = start y + n*8
         */
        //Ligne 1
        canvas.drawLine(
                portee_first_line_x,
                dpToPx(portee_first_line_y+portee_line_height*0),
                dpToPx(box_portee_width),
                dpToPx(portee_first_line_y+portee_line_height*0),
                paint);
        //ligne 2
        canvas.drawLine(
                portee_first_line_x,
                dpToPx(portee_first_line_y+portee_line_height*1),
                dpToPx(box_portee_width),
                dpToPx(portee_first_line_y+portee_line_height*1),
                paint);
        //Ligne 3
        canvas.drawLine(
                portee_first_line_x,
                dpToPx(portee_first_line_y+portee_line_height*2),
                dpToPx(box_portee_width),
                dpToPx(portee_first_line_y+portee_line_height*2),
                paint);
        //Ligne 4
        canvas.drawLine(
                portee_first_line_x,
                dpToPx(portee_first_line_y+portee_line_height*3),
                dpToPx(box_portee_width),
                dpToPx(portee_first_line_y+portee_line_height*3),
                paint);
        //Ligne 5
        canvas.drawLine(
                portee_first_line_x,
                dpToPx(portee_first_line_y+portee_line_height*4),
                dpToPx(box_portee_width),
                dpToPx(portee_first_line_y+portee_line_height*4),
                paint);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.clef_sol_2);
        canvas.drawBitmap(bmp, dpToPx(clef_sol_2_x), dpToPx(clef_sol_2_y), paint);

        if(clef_octava==1){
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.octava);
            canvas.drawBitmap(bmp, dpToPx(octava_x), dpToPx(octava_y), paint);
        }

        /*
        int line_n_sup = portee_first_line_y - portee_line_height * n_sup_up
         */
        int currentYsl = portee_first_line_y- portee_line_height;
        // Upper ledger lines start one spacing above the top staff line, at 34 dp, and each
        // further line is 8 dp higher: two lines land at 34 and 26 dp.
        int currentXLeft = line_sup_up_left_starting_x;
        int currentXRight = line_sup_up_right_starting_x;

        //Left
        for(int i=1; i<=nb_lines_up_left; i++){
            canvas.drawLine(
                    dpToPx(currentXLeft),
                    dpToPx(currentYsl),
                    dpToPx(line_sup_width+currentXLeft),
                    dpToPx(currentYsl),
                    paint);
            currentYsl-=portee_line_height;
        }

        // Reset so the right group starts from the same 34 dp as the left one rather than carrying
        // on above it.
        currentYsl = portee_first_line_y- portee_line_height;
        //Right
        for(int i=1; i<=nb_lines_up_right; i++){
            canvas.drawLine(
                    dpToPx(currentXRight),
                    dpToPx(currentYsl),
                    dpToPx(line_sup_width+currentXRight),
                    dpToPx(currentYsl),
                    paint);
            currentYsl-=portee_line_height;
        }

        // Lower ledger lines start one spacing below the bottom staff line, at 42 + 8 × 5 = 82 dp,
        // then 90, 98 and so on.
        currentYsl = portee_first_line_y + portee_line_height * 5;
        currentXLeft = line_sup_down_left_starting_x;
        currentXRight = line_sup_down_right_starting_x;

        //Left
        for(int i=1; i<=nb_lines_down_left; i++){
            canvas.drawLine(
                    dpToPx(currentXLeft),
                    dpToPx(currentYsl),
                    dpToPx(line_sup_width + currentXLeft),
                    dpToPx(currentYsl),
                    paint);
            currentYsl += portee_line_height;
        }

        // Same reset, so the lower right group also starts at 82 dp.
        currentYsl = portee_first_line_y + portee_line_height * 5;
        //Right
        for(int i=1; i<=nb_lines_down_right; i++){
            canvas.drawLine(
                    dpToPx(currentXRight),
                    dpToPx(currentYsl),
                    dpToPx(line_sup_width+currentXRight),
                    dpToPx(currentYsl),
                    paint);
            currentYsl+=portee_line_height;
        }

        // For any other type, bmp still holds the clef or octave bitmap, so the type check on the
        // draw call is what stops it from being drawn again as a note.
        if(type_note==1) {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.note);
        }
        if(type_note==2) {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bemol_diese);
        }
        /*
        Si n= 0, y = lowest_note_y
        Si n= 1, y = lowest_note_y -8/2
        Si n= 2, y = lowest_note_y -8
        Si n= 3, y = lowest_note_y -8 -8/2
        Si n= 4, y = lowest_note_y -2*8
        Si n= 5, y = lowest_note_y -2*8 -8/2
        pour les autres notes, y= lowest_note_y -n*(height_interligne/2)
         */
        int currentNoteY = lowest_note_y-note_current_nb*(portee_line_height/2);
        // Step n puts the image at 68 − 4n dp, where 4 is the 8 dp spacing halved by integer
        // division: step 3 gives 56 dp and step 10 gives 28 dp.
        if(type_note==1 || type_note==2) canvas.drawBitmap(bmp, dpToPx(note_x), dpToPx(currentNoteY), paint);
    }

    public float pxToDp(final float px) {
        // Density is read from the context on each call, so both conversions work before any
        // layout.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public float dpToPx(final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
