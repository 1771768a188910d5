package widget;

import menu.MenuCallback;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's action menu presenter (ActionMenuPresenter) as its popup callback sees
 * it: its menu, the id of the submenu it opened last and its own callback.
 */
public class OverflowPresenter {
    public final MenuModel menu;
    public int openSubMenuId;
    public MenuCallback callback;

    public OverflowPresenter(MenuModel menu) {
        this.menu = menu;
    }
}
