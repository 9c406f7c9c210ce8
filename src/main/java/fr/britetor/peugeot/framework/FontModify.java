/*
 * Sets the default asset font on a view, which must be a TextView or subclass, or the cast throws
 * ClassCastException.
 */
package fr.britetor.peugeot.framework;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontModify {

    public static void changeFont(View view) {

        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/texgyreadventor-regular.otf");
        ((TextView) view).setTypeface(typeface);
    }



}
