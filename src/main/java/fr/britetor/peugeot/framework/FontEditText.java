/*
 * EditText that loads its typeface from assets, taking the path from the FontText attribute or
 * falling back to a default font, and tolerating load failures.
 */
package fr.britetor.peugeot.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import fr.britetor.peugeot.R;

public class FontEditText extends EditText {


    private static String TAG = "PSA Edit Text";

    public FontEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);


        // Skipped in the layout editor preview, so no asset font is loaded there.
        if (!isInEditMode())
        {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FontText);

            // Index 0 is the first attribute of the FontText styleable; the array is recycled
            // right away since only this string is needed.
            String fontName = styledAttributes.getString(0);
            styledAttributes.recycle();
            // A font that fails to load is logged under TAG with its path, and the view keeps its
            // platform typeface instead of failing inflation.
            try {
                Typeface typeface;
                if (fontName != null)
                    typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                else
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/texgyreadventor-regular.otf");

                if (typeface != null) {
                    setTypeface(typeface);
                }
            } catch (Exception e) {
                Log.e(TAG, "Cannot load " + fontName);
                Log.e(TAG, e.getLocalizedMessage());
            }
        }

    }



}
