/*
 * Checks that the login screen's edit field, check box and button, and the main screen's header
 * title, are exactly the app's font view classes, and that each one's typeface was made from the
 * fonts/texgyreadventor-regular.otf asset. font() reads the family name that Robolectric's
 * typeface shadow records.
 */
package fr.britetor.peugeot;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import fr.britetor.peugeot.framework.FontButton;
import fr.britetor.peugeot.framework.FontCheckBox;
import fr.britetor.peugeot.framework.FontEditText;
import fr.britetor.peugeot.framework.FontText;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** The screens' texts are the app's font views, drawn with the font asset. */
public class FontTest extends AppTest
{
    private static String font(View v)
    {
        Typeface typeface = ((TextView) v).getTypeface();
        // ShadowTypeface keeps the description the typeface was made from; for a typeface created
        // from an asset, its family name is the asset path.
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void textsButtonsEditsAndCheckBoxesUseTheFontAsset()
    {
        LoginActivity login = loginScreen();
        View[] views = { login.findViewById(R.id.login), login.findViewById(R.id.save_login), login.findViewById(R.id.submit) };
        Class<?>[] kinds = { FontEditText.class, FontCheckBox.class, FontButton.class };
        for (int i = 0; i < views.length; i++)
        {
            // Exact class equality, so a subclass of these views would fail the check.
            assertEquals(kinds[i], views[i].getClass());
            assertEquals("fonts/texgyreadventor-regular.otf", font(views[i]));
        }
        // mainScreen() logs in through the whole flow, so the header is checked on a loaded main
        // screen.
        MainActivity main = mainScreen();
        assertEquals(FontText.class, tagged(main, "header_title").getClass());
        assertEquals("fonts/texgyreadventor-regular.otf", font(tagged(main, "header_title")));
    }
}
