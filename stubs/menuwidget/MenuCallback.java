package menuwidget;

import menukit.MenuEntry;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu item hover listener (MenuItemHoverListener): the pointer left an
 * item (cancel) or entered one (scheduleDelayed).
 */
public interface MenuCallback {
    void cancel(MenuModel menu, MenuEntry item);

    void scheduleDelayed(MenuModel menu, MenuEntry item);
}
