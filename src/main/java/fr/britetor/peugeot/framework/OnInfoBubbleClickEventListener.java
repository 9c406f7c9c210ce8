/*
 * Callback receiving the element whose info bubble was clicked.
 */
package fr.britetor.peugeot.framework;

public interface OnInfoBubbleClickEventListener {
    public void onEvent(Object p_element);
}
