/*
 * Drives the zone-naming panel that sits over the map: it shows the target's model and a name
 * field, and sends a non-empty name to MapBar.createZone. The isLoc flag records where the panel
 * was opened from. It decides whether validate and cancel lead back to the map bar or call the
 * activity's back action.
 */
package fr.britetor.peugeot.common.localization;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

public class MapAddZone
{
    private View view = null;
    private MapBar parentBar = null;
    private TextView targetName = null;
    private EditText zoneName = null;
    private Button cancel = null;
    private Button validate = null;
    private Boolean isLoc = true;

    public MapAddZone(final MapBar parent, final View v)
    {
        // Inflater view
        this.view = v;
        // Consumes every touch on the panel so it does not pass through to the map underneath.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });

        // Some refs to different views
        this.parentBar = parent;
        // Views are found by tag within this panel, so the layout must use exactly these tags.
        this.targetName = (TextView)view.findViewWithTag("mapBarTargetName");
        this.zoneName = (EditText)view.findViewWithTag("mapBarZoneEdit");
        this.cancel = (Button)view.findViewWithTag("mapBarCancel");
        this.cancel.setOnClickListener(new CanceleOnClickListener());
        this.validate = (Button)view.findViewWithTag("mapBarValidate");
        this.validate.setOnClickListener(new ValidateOnClickListener());
    }

    public void show(final TargetVehiculeCollection target, final Boolean isLoc)
    {
        this.view.setVisibility(View.VISIBLE);
        // true when opened from a marker's zone button, false when opened from showAddZone after
        // showAZone.
        this.isLoc = isLoc;
        // Cleared first so a null target does not leave the previous model name showing.
        this.targetName.setText("");

        zoneName.setHint(parentBar.getParent().getResources().getString(R.string.map_bar_zone_edit));

        if(target != null) {
            this.targetName.setText(target.getModel());
        }
    }

    public void hide()
    {
        this.zoneName.setText("");
        this.view.setVisibility(View.GONE);
    }

    // ------------------------------------------------
    // Click Actions ==> Events
    // ------------------------------------------------

    private final class ValidateOnClickListener implements Button.OnClickListener
    {
        @Override
        public void onClick(final View v)
        {
            final String name = zoneName.getText().toString();
            // An empty name shows an error toast and keeps the panel open so the user can type
            // one.
            if(name.length() > 0)
            {
                parentBar.createZone(name);
                hide();
                // Outside the localization flow, a saved zone also triggers the activity's back
                // action.
                if(!isLoc) {
                    parentBar.getParent().onBackPressed();
                }
            }
            else
            {
                final String errorTxt = parentBar.getParent().getResources().getString(R.string.map_bar_zone_null);
                Toast.makeText(parentBar.getParent().getApplicationContext(), errorTxt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final class CanceleOnClickListener implements Button.OnClickListener
    {
        @Override
        public void onClick(final View v)
        {
            hide();
            // From a marker, cancel brings the map bar back through getBack; otherwise it triggers
            // the activity's back action.
            if(isLoc) {
                parentBar.getBack();
            } else {
                parentBar.getParent().onBackPressed();
            }
        }
    }
}
