/*
 * Builds the settings page and routes its entries. Three entries open other pages of Main by their
 * fragment tags, one opens the app's store page to leave a comment, and one logs out. The view is
 * inflated from a layout id given by the caller, and each entry is found by its view tag.
 */
package fr.britetor.peugeot.common.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleFragment;

public class Settings
    extends OuetelleFragment
{
    
    /**
     * Page tag, in the same "page_" form as the names that showFragment receives below.
     */
    public final static String TAG = "page_settings";
    
    public static final String ACTION_LOGOUT = "logout";
    
    /**
     * An overload that takes the layout id as a fourth argument, so the caller chooses which
     * layout is inflated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int viewID)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(viewID, container, false);
        
        // Each tag must exist in the layout, because findViewWithTag returns null for a missing
        // tag and setting a listener on it would then throw.
        view.findViewWithTag("pageMonitoring").setOnClickListener(new clickOnMonitoring());
        view.findViewWithTag("pageZone").setOnClickListener(new clickOnZone());
        view.findViewWithTag("pageAccount").setOnClickListener(new clickOnAccount());
        view.findViewWithTag("Comment").setOnClickListener(new clickOnComments());
        view.findViewWithTag("Logout").setOnClickListener(new clickOnLogout());
        return view;
    }
    
    /**
     * Delegates logout to the hosting Main activity; this fragment holds no login state itself.
     */
    private final class clickOnLogout
        implements
            View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            ((Main)getActivity()).logout();
        }
    }
    
    private final class clickOnComments
        implements
            View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // The store link is built from Main's packageName, so the page shown is the app's own
            // listing.
            final String appPackageName = ((Main)parent).packageName;
            try
            {
                startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
            }
            catch (ActivityNotFoundException anfe)
            {
                // No store app installed: open the store page in a browser
                startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }
    
    /**
     * The three page entries differ only in the tag passed to Main.showFragment, for example
     * "page_account" for the account page.
     */
    private final class clickOnAccount
        implements
            View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            ((Main)getActivity()).showFragment("page_account");
        }
    }
    
    private final class clickOnZone
        implements
            View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            ((Main)getActivity()).showFragment("page_zone");
        }
    }
    
    private final class clickOnMonitoring
        implements
            View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            ((Main)getActivity()).showFragment("page_monitoring");
        }
    }
    
}
