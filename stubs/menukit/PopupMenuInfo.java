package menukit;

/**
 * Stand-in for one menu shown by appcompat's cascading menu popup (CascadingMenuInfo): its menu.
 */
public final class PopupMenuInfo {
    public final MenuModel menu;

    public PopupMenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
