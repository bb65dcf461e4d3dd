/*
 * Keeps a row's menu items in the order addMenuItem received them, with the Context that a
 * SwipeMenuCreator builds them from.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The actions a list row offers, in order. */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, not a copy, so changes made through it change the menu.
        return menuItems;
    }
}
