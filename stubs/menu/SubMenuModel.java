package menu;

import menukit.MenuEntry;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's submenu model (SubMenuBuilder): the item that opens it and the menu
 * that item belongs to; its root menu is that menu's root.
 */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuEntry item;

    public SubMenuModel(MenuModel parentMenu, MenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
        // Links itself; appcompat's MenuBuilder.addSubMenu makes this link.
        item.subMenu = this;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
