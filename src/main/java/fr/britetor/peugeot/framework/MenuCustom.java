/*
 * Wraps an Android Menu to add plain items and submenus, and to set icons and action-bar display
 * by position.
 */
package fr.britetor.peugeot.framework;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

public class MenuCustom {

    private Menu l_menu;

    public MenuCustom(Menu p_menu) {
        this.l_menu = p_menu;
    }

    public void addMainMenu(String text) {
        this.l_menu.add(text);
    }

    /**
     * Each entry uses its list position as group id, item id and order, so for [A, B] A gets 0, 0,
     * 0 and B gets 1, 1, 1, keeping list order.
     */
    public void addSubMenu(String l_textSub, ArrayList<String> l_textItems) {
        SubMenu l_subMenu = this.l_menu.addSubMenu(l_textSub);
        int j = 0;
        for (String item : l_textItems) {
            l_subMenu.add(j, j, j, item);
            j++;
        }

    }

    public Menu getMenu() {
        return l_menu;
    }

    /**
     * p_index is a position among top-level items, not an item id; the annotation only marks the
     * API level needed for setShowAsAction.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setAsIcon(Integer p_index) {
        this.l_menu.getItem(p_index).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * p_icon is a drawable resource id, unboxed to int.
     */
    public void setIcon(Integer p_index, Integer p_icon) {
        this.l_menu.getItem(p_index).setIcon(p_icon);

    }


}
