/*
 * Receives the asynchronous result of a route request. It draws the first route found on the map
 * and zooms to it. On any routing error it shows a toast instead.
 */
package fr.britetor.peugeot.common.localization;

import android.content.Context;
import android.widget.Toast;

import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RouteResult;

import fr.britetor.peugeot.R;
import fr.britetor.peugeot.common.Main;

import java.util.List;

public class RouteListener implements RouteManager.Listener
{
    private Map map = null;
    private Context appContext = null;

    public RouteListener(final Context ctx, final Map map)
    {
        this.map = map;
        this.appContext = ctx;
    }

    @Override
    public void onProgress(int percentage) {
        System.out.println("Calcul in progress : " + percentage + "%");
    }

    @Override
    public void onCalculateRouteFinished(final RouteManager.Error error, final
        List<RouteResult> routeResult)
    {
        if (error == RouteManager.Error.NONE)
        {
            // Only the first returned route is drawn.
            MapRoute mapRoute = new MapRoute(routeResult.get(0).getRoute());
            mapRoute.setColor(appContext.getResources().getColor(R.color.map_line_retrieve_my_car));
            map.addMapObject(mapRoute);
            // Registering the route as the overlay lets the next clean or overlay replacement
            // remove it; this happens only when the context is Main.
            if(appContext instanceof Main) { ((Main) appContext).carto.setTmpMapObj(mapRoute); }
            map.zoomTo(mapRoute.getRoute().getBoundingBox(), Map.Animation.NONE,
                    Map.MOVE_PRESERVE_ORIENTATION);
        }
        else {
            Toast.makeText(appContext, R.string.error_routing, Toast.LENGTH_SHORT).show();
        }
    }

}
