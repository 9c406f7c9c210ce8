/*
 * A CheckBox that only forwards the constructor used for XML inflation, adding no behaviour.
 */
package fr.britetor.peugeot.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomCheckBox extends CheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs){

        super(context, attrs);

    }



}
