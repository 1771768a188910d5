package deferred;

import menukit.MenuEntry;
import menukit.MenuModel;
import menukit.PopupMenuInfo;

/**
 * Stand-in for appcompat's delayed hover task of the cascading menu popup (kind 12): it closes the
 * menu shown after the hovered one, then opens the hovered item's submenu if it has one.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final PopupMenuInfo next;
    public final MenuEntry item;
    public final MenuModel menu;
    public final int kind;
    public final boolean flag;

    public DeferredTask(Object owner, PopupMenuInfo next, MenuEntry item, MenuModel menu, int kind, boolean flag) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item != null && item.enabled && item.subMenu != null) {
            menu.performItemAction(item);
        }
    }
}
