/*
 * Builds the theft-help page: a list of the user's vehicles that have the theft option, each
 * showing its name and frame number, plus buttons to call a help number inside or outside the
 * country and to write an email. Layouts are looked up by resource name in Main's package, so the
 * page layout must be named like TAG and the row layout row_target_thief. The three click
 * listeners are fields and are set on buttons found by tag at the end of onCreateView.
 */
package fr.britetor.peugeot.common.theft;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.OuetelleActivity;
import fr.britetor.peugeot.common.OuetelleFragment;
import fr.britetor.peugeot.common.TargetMessage;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

import java.util.ArrayList;

public class Theft
    extends OuetelleFragment
{
    
    public final static String TAG = "page_theft";
    
    protected ArrayList<TargetMessage> m_allTargets = new ArrayList<TargetMessage>();
    
    /**
     * Uses ACTION_CALL, which places the call straight away instead of opening the dialer, so the
     * app needs the phone call permission.
     */
    protected View.OnClickListener eventCallInCountry = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View p_v)
        {
            String phoneNumber = getString(R.string.theft_call_in_country);
            try
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
            catch (ActivityNotFoundException e)
            {
                // A failure is only logged, under the tag stored in settings as "TAG", or under
                // the listener's class name when none is set.
                Log.e(OuetelleActivity.m_settings.getString("TAG", getClass().toString()), "Call failed : " + phoneNumber, e);
            }
        }
    };
    
    /**
     * Same as eventCallInCountry, but uses the theft_call_out_country number.
     */
    protected View.OnClickListener eventCallOutCountry = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View p_v)
        {
            String phoneNumber = getString(R.string.theft_call_out_country);
            try
            {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
            catch (ActivityNotFoundException e)
            {
                Log.e(OuetelleActivity.m_settings.getString("TAG", getClass().toString()), "Call failed : " + phoneNumber, e);
            }
        }
    };
    
    protected View.OnClickListener eventMailTo = new View.OnClickListener()
    {
        
        @Override
        public void onClick(View p_v)
        {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            // The address resource is resolved by name at run time, and getIdentifier returns 0
            // when Main's package has no such string.
            int resID = parent.getResources().getIdentifier(
                "theft_mail_adress", "string",
                ((Main)parent).packageName);
            i.putExtra(Intent.EXTRA_EMAIL, new String[] {getResources().getString(resID)});
            try
            {
                // The chooser lets the user pick a mail app; when none can handle message/rfc822,
                // a short toast says so.
                startActivity(Intent.createChooser(i, "Send mail..."));
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                Toast.makeText(parent, R.string.theft_error_no_mail,
                    Toast.LENGTH_SHORT).show();
            }
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Context ctx = parent.getApplicationContext();
        // Resolves the layout named "page_theft" in Main's package instead of using a compiled R
        // reference.
        int resID = ctx.getResources().getIdentifier(
            Theft.TAG, "layout",
            ((Main)parent).packageName);
        View view = inflater.inflate(resID, container, false);
        LinearLayout list = (LinearLayout)view.findViewWithTag("ListViewTarget");
        
        // Main supplies the vehicle list, and the loop below still checks hasStealOption on each
        // vehicle.
        ArrayList<TargetVehiculeCollection> tvc = ((Main)getActivity()).getTargetWithTheftOption();
        // i counts the listed vehicles only, those with the steal option.
        for (int i = 0; i < tvc.size(); i++)
        {
            TargetVehiculeCollection target = tvc.get(i);
            if (target.hasStealOption())
            {
                resID = ctx.getResources().getIdentifier(
                    "row_target_thief", "layout",
                    ((Main)parent).packageName);
                // Inflated with container as its layout parent for the layout parameters but not
                // attached; list.addView attaches it.
                View rowView = inflater.inflate(resID, container, false);
                TextView l_titleTextView = (TextView)rowView.findViewWithTag("target_userdesignation");
                if (l_titleTextView != null)
                {
                    // For example, brand "B" and model "X1" show as "B X1".
                    l_titleTextView.setText(target.getBrand() + " "
                        + target.getModel());
                }
                TextView l_vinTextView = (TextView)rowView.findViewWithTag("target_framenumber");
                if (l_vinTextView != null)
                {
                    l_vinTextView.setText(target.getFrameNumber());
                }
                
                // No divider under the last vehicle of the list
                if (i + 1 == tvc.size())
                {
                    View divider = rowView.findViewWithTag("divider");
                    if (divider != null)
                    {
                        divider.setVisibility(View.GONE);
                    }
                }
                
                list.addView(rowView);
            }
        }
        // These three buttons must exist with these tags, because their listeners are set without
        // a null check.
        Button mailTo = (Button)view.findViewWithTag("mailTo");
        mailTo.setOnClickListener(eventMailTo);
        Button callInCountry = (Button)view.findViewWithTag("callInCountry");
        callInCountry.setOnClickListener(eventCallInCountry);
        Button callOutCountry = (Button)view.findViewWithTag("callOutCountry");
        callOutCountry.setOnClickListener(eventCallOutCountry);
        return view;
    }
}
