package menukit;

import android.graphics.drawable.Drawable;

import menu.SubMenuModel;

/**
 * Stand-in for one item of appcompat's menu model (MenuItemImpl): its id, title and icon, whether
 * it is visible and enabled, and the submenu it opens, if any.
 */
public class MenuEntry {
    public final int itemId;
    public final CharSequence title;
    public Drawable icon;
    public boolean visible = true;
    public boolean enabled = true;
    public SubMenuModel subMenu;

    public MenuEntry(int itemId, CharSequence title) {
        this.itemId = itemId;
        this.title = title;
    }
}
