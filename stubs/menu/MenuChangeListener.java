package menu;

import android.view.MenuItem;

import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu model callback (MenuBuilder.Callback): told when an item is
 * selected and when the menu's panel opens.
 */
public interface MenuChangeListener {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onPanelOpened(MenuModel menu);
}
