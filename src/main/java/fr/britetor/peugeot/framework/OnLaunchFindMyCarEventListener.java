/*
 * Callback receiving the element for which find-my-car is launched.
 */
package fr.britetor.peugeot.framework;

public interface OnLaunchFindMyCarEventListener {
		public void onLauchFindMyCar(Object p_element);
}
