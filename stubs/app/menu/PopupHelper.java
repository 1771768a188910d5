package app.menu;

import android.content.Context;
import android.view.View;

import menu.MenuCallback;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu popup helper (MenuPopupHelper): it shows one menu anchored to a
 * view, making its popup (a StandardMenuPopup) on the first showPopup().
 */
public class PopupHelper {
    public final int popupStyleAttr;
    public final Context context;
    public final View anchorView;
    public final MenuModel menu;
    public final boolean overflowOnly;
    public MenuCallback presenterCallback;
    public boolean forceShowIcon;
    public PopupDismissListener dismissListener;
    public BaseMenuPopup popup;

    public PopupHelper(int popupStyleAttr, Context context, View anchorView, MenuModel menu, boolean overflowOnly) {
        this.popupStyleAttr = popupStyleAttr;
        this.context = context;
        this.anchorView = anchorView;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        if (popup == null) {
            // Always standard; appcompat picks a cascading popup on wide screens.
            popup = new StandardMenuPopup(popupStyleAttr, context, anchorView, menu, overflowOnly);
            popup.setCallback(presenterCallback);
            popup.setForceShowIcon(forceShowIcon);
            popup.setOnDismissListener(dismissListener);
        }
        popup.setShowTitle(showTitle);
        // Unlike appcompat, sets no epicenter and no right-gravity shift of x.
        if (useOffsets) {
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);
        }
        popup.show();
    }
}
