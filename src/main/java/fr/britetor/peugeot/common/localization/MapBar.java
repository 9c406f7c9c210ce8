/*
 * Runs the bottom bar that describes a tapped vehicle and offers two actions: preview and name a
 * zone, or route on foot to the car. currentTarget holds the vehicle the bar is showing.
 * createZone, the retrieve action and getBack all read it, and hide clears it. The bar forwards
 * its work to the activity's carto object and drives the MapAddZone panel it owns.
 */
package fr.britetor.peugeot.common.localization;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.Main;
import fr.britetor.peugeot.common.collection.TargetVehiculeCollection;

public class MapBar
{
    private View view = null;
    private MapAddZone mapAddZone = null;
    private TargetVehiculeCollection currentTarget = null;
    private TextView targetName = null;
    private TextView targetDate = null;
    private TextView targetAdress = null;
    private Button leftZone = null;
    private Button rightZone = null;
    private Main parent = null;

    public MapBar(final Main p)
    {
        // Inflater view
        this.view = p.findViewById(android.R.id.content).findViewWithTag("mapBar");
        // Consumes touches on the bar so they do not reach the map and trigger its tap handler.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                return true;
            }
        });
        this.mapAddZone = new MapAddZone(this, p.findViewById(android.R.id.content).findViewWithTag("mapAddZone"));

        // Some refs to different views
        this.parent = p;
        this.targetName = (TextView)view.findViewWithTag("mapBarTargetName");
        this.targetAdress = (TextView)view.findViewWithTag("mapBarTargetAdress");
        this.targetDate = (TextView)view.findViewWithTag("mapBarTargetDate");
        this.leftZone = (Button)view.findViewWithTag("mapBarLeftZone");
        this.leftZone.setOnClickListener(new CreateZoneOnClickListener());
        this.rightZone = (Button)view.findViewWithTag("mapBarRightZone");
        this.rightZone.setOnClickListener(new RetrieveOnClickListener());

    }

    public void getBack()
    {
        // Re-shows the bar only while a target is still selected, as when the add-zone panel is
        // cancelled.
        if(currentTarget != null) { this.view.setVisibility(View.VISIBLE); }
    }

    public void createZone(final String nameZone)
    {
        // With a selected target, the zone comes from its marker; with none, it comes from the
        // circle drawn by showAZone.
        if(this.currentTarget != null) { parent.carto.createZoneFromTarget(currentTarget, nameZone); }
        else { parent.carto.createZoneFromMapObj(nameZone); }
        hide();
    }

    public void show(final TargetVehiculeCollection target)
    {
        this.view.setVisibility(View.VISIBLE);
        currentTarget = target;
        this.targetName.setText(target.getModel());
        if(target.getAdress() != null)
        {
            // Prefixes the address label, falling back to the unknown string when the target has
            // no address.
            this.targetAdress.setText(parent.getResources().getString(R.string.map_bar_adress) + target.getAdress());
        }
        else
        {
            this.targetAdress.setText(parent.getResources().getString(R.string.map_bar_adress) + parent.getResources().getString(R.string.map_bar_unknown));
        }
        this.targetDate.setText(parent.getResources().getString(R.string.map_bar_date) + target.getLocalGpsTime());
    }

    public void showAddZone(final Boolean isLoc)
    {
        // Always opens the panel in the non-localization mode, so validate and cancel both end
        // with the activity's back action.
        mapAddZone.show(currentTarget, false);
    }

    public void hide()
    {
        // Clearing the target here is why callers must use currentTarget before calling hide.
        currentTarget = null;
        mapAddZone.hide();
        this.view.setVisibility(View.GONE);
    }

    public Main getParent() { return parent; }

    // ------------------------------------------------
    // Click Actions ==> Events
    // ------------------------------------------------

    private final class RetrieveOnClickListener implements Button.OnClickListener
    {
        @Override
        public void onClick(final View v)
        {
            // Starts routing before hide, because hide nulls currentTarget.
            parent.carto.retrieveMyCar(currentTarget);
            hide();

        }
    }

    private final class CreateZoneOnClickListener implements Button.OnClickListener
    {
        @Override
        public void onClick(final View v)
        {
            // Hides the view directly rather than calling hide, so currentTarget survives for
            // visualizeZone, createZone and getBack.
            MapBar.this.view.setVisibility(View.GONE);
            parent.carto.visualizeZone(currentTarget);
            mapAddZone.show(currentTarget, true);
        }
    }
}
