package menu;

import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu presenter callback (MenuPresenter.Callback): told when a submenu
 * opens and when a menu closes.
 */
public interface MenuCallback {
    boolean onSubMenuSelected(MenuModel subMenu);

    void onMenuChanged(MenuModel menu, boolean allMenusAreClosing);
}
