package app.menu;

import android.os.Parcelable;

import menu.MenuCallback;
import menu.SubMenuModel;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu presenter (MenuPresenter) as its menu popups implement it.
 */
public interface PopupPresenter {
    /** The presenter was added to a menu. */
    void onMenuChanged(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /** Whether the presenter marks action items (flagActionItems). */
    boolean isCheckable();

    boolean onSubMenuSelected(SubMenuModel subMenu);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setCallback(MenuCallback callback);

    /** The menu's items changed. */
    void onItemsChanged();
}
