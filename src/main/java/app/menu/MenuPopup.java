/*
 * Contract for a popup menu that can be shown, dismissed and asked for its list view.
 */
package app.menu;

import app.widget.PopupListView;

public interface MenuPopup {

    boolean isShowing();

    void show();

    void dismiss();

    PopupListView getListView();
}
