/*
 * Defines what a map implementation must provide: centring, zoom, a satellite toggle and markers.
 * Markers are opaque Objects returned by createMarker and handed back to updateMarker with new
 * coordinates. The class also implements both listener interfaces, so a subclass can take bubble
 * clicks and find-my-car launches itself.
 */
package fr.britetor.peugeot.framework;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class AbstractCartography implements OnInfoBubbleClickEventListener, OnLaunchFindMyCarEventListener{
	public abstract void setDefaultCenter(double p_lat, double p_lon);
	public abstract void updateMarker(Object p_element, ArrayList<Float> p_coordinate);
	public abstract Object createMarker(ArrayList<Float> p_coordinate, String p_car_name, String p_car_status, int p_id_drawable_car_statu, PointF p_point);
	public abstract void displaySateliteView(Boolean p_isChecked);
	public abstract void centerZoom(int p_zoom);
	public abstract void setInfoBubbleClickEventListener(OnInfoBubbleClickEventListener p_evt_listener);
	public abstract void setOnLaunchFindMyCarEventListener(OnLaunchFindMyCarEventListener p_evt_listener);
	public abstract Object getMap();


}
