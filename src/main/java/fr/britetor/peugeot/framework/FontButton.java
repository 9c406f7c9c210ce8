/*
 * Button that applies a typeface from the app's assets when inflated from XML.
 */
package fr.britetor.peugeot.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import fr.britetor.peugeot.R;

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Skipped in the layout editor preview, so no asset font is loaded there.
        if (!isInEditMode())
        {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FontText);
            // Index 0 is the first attribute of the FontText styleable, an asset path; the array
            // is recycled once the string is copied out. With no value the bundled default font is
            // used, and a missing asset makes createFromAsset throw out of the constructor.
            String fontName = styledAttributes.getString(0);
            styledAttributes.recycle();
            Typeface typeface;
            if (fontName != null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } else {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/texgyreadventor-regular.otf");
            }
            setTypeface(typeface);
        }

    }



}
