/*
 * Sizes the fingering image view to fit the screen. Resize reads the display size and density,
 * then subtracts the fixed dp widths of the margin, staff and navigation columns. It takes 65% of
 * the height and scales the fixed image size by the smaller fitting ratio. Resize must run before
 * pxToDp or dpToPx, since it sets the density they use.
 */
package com.torretra.saxophonefingeringchart;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

public class ResizeFingeringLayout {
    private int width_portee=105;
    private int height_portee=113;
    private int width_doigte=155;
    private int height_doigte=441;
    private int width_nav=50;
    private int height_nav=210;
    private int width_marge=5;
    private float density;
    private int Widthdp;
    private int Heightdp;
    private String orientation;
    Activity activity;

    public ResizeFingeringLayout(Activity activity) {
        this.activity = activity;
    }

    public void Resize() {
        //Récupération de la taille de l'écran en pixels
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        //Remplissage des variables d'orientation, de hauteur et de largeur
        density  = activity.getApplicationContext().getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp, and the cast truncates: 1281 px at density 2 gives
        // 640 dp.
        Heightdp = (int) (outMetrics.heightPixels/density);
        Widthdp = (int) (outMetrics.widthPixels/density);

        orientation = "UNDEFINED";
        if (Widthdp == Heightdp)
        {
            orientation = "SQUARE";
        }
        else if (Widthdp < Heightdp)
        {
            orientation = "PORTRAIT";
        }
        else
        {
            orientation = "LANDSCAPE";
        }
        /*
        Taille disponible pour l'image
        =W_ecran-1xmarge-Wportee-Wnav
         */
        float Widthpx_dispo=dpToPx(Widthdp)-dpToPx(width_marge)-dpToPx(width_portee)-dpToPx(width_nav);
        float Percent_Height_dispo=65f;
        float Heightpx_dispo=dpToPx(Heightdp*Percent_Height_dispo/100);

        //le plus petit des deux ratios est retenu
        float ratio=1f;
        float Ratio_Width_dispo_doigte=Widthpx_dispo/width_doigte;
        float Ratio_Height_dispo_doigte=Heightpx_dispo/height_doigte;
        // Continuing the example: the width ratio is 400/155 ≈ 2.58 and the height ratio 832/441 ≈
        // 1.89, so height wins and the image becomes about 292 by 832 px.
        if(Ratio_Width_dispo_doigte<Ratio_Height_dispo_doigte){
            ratio=Ratio_Width_dispo_doigte;
        }
        if(Ratio_Height_dispo_doigte<Ratio_Width_dispo_doigte){
            ratio=Ratio_Height_dispo_doigte;
        }
        Integer w=(int)(width_doigte*ratio);
        Integer h=(int)(height_doigte*ratio);
        // Needs a content view already set that holds R.id.imageDoigte, or findViewById returns
        // null.
        View viewname=activity.findViewById(R.id.imageDoigte);
        viewname.getLayoutParams().width=w;
        viewname.getLayoutParams().height=h;
    }

    public float pxToDp(final float px) {
        return px / density;
    }

    public float dpToPx(final float dp) {
        return dp * density;
    }
}
