package menukit;

import android.content.Context;

import java.util.ArrayList;

import app.menu.PopupPresenter;

/**
 * Stand-in for appcompat's menu model (MenuBuilder): its items, header title and the presenters
 * that show it. close() tells every presenter; stopDispatchingItemsChanged() and
 * startDispatchingItemsChanged() stop and restart telling them about item changes.
 */
public class MenuModel {
    public final ArrayList items = new ArrayList();
    public final ArrayList presenters = new ArrayList();
    public CharSequence headerTitle;
    public boolean dispatchStopped;
    public boolean closing;

    public void addMenuPresenter(PopupPresenter presenter, Context context) {
        presenters.add(presenter);
        presenter.onMenuChanged(this);
    }

    public MenuModel getRootMenu() {
        return this;
    }

    public boolean hasVisibleItems() {
        for (Object item : items) {
            if (((MenuEntry) item).visible) {
                return true;
            }
        }
        return false;
    }

    /** Closes the menu in every presenter; a close started while one runs is ignored. */
    public final void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        for (Object presenter : new ArrayList(presenters)) {
            ((PopupPresenter) presenter).onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }

    /** Stops telling the presenters about item changes. */
    public void stopDispatchingItemsChanged() {
        dispatchStopped = true;
    }

    /** Tells the presenters again, starting with the changes made meanwhile. */
    public void startDispatchingItemsChanged() {
        // Always tells every presenter; MenuBuilder dispatches only if items changed meanwhile.
        dispatchStopped = false;
        for (Object presenter : presenters) {
            ((PopupPresenter) presenter).onItemsChanged();
        }
    }

    /** An enabled item with a submenu opens it in the first presenter that can; any other closes the menu. */
    public boolean performItemAction(MenuEntry item) {
        if (item == null || !item.enabled) {
            return false;
        }
        if (item.subMenu != null) {
            for (Object presenter : new ArrayList(presenters)) {
                if (((PopupPresenter) presenter).onSubMenuSelected(item.subMenu)) {
                    return true;
                }
            }
        }
        // The item itself is never invoked and false is returned; MenuBuilder invokes it and
        // returns whether it was handled.
        close(true);
        return false;
    }
}
