/*
 * Shows one MenuModel as a modal drop-down list anchored to a view, and opens a PopupHelper beside
 * it when a submenu is picked. The constructor registers the popup with the menu as a presenter.
 * show() wires the window's dismiss and item-click handling, hooks layout and attach listeners on
 * the anchor, measures the content width once until the items change, and then shows the list.
 * Dismissal comes back through onDismiss, which closes the menu, removes those listeners and calls
 * the dismiss listener. The popup is one-shot: once dismissed, isShowing stays false and show
 * throws.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.listeners.AttachStateListener;
import app.observers.LayoutChangeListener;
import app.widget.ListPopup;
import app.widget.MenuListPopup;
import app.widget.PopupListView;
import menu.MenuCallback;
import menu.SubMenuModel;
import menukit.MenuModel;

public final class StandardMenuPopup extends BaseMenuPopup
        implements PopupWindow.OnDismissListener, View.OnKeyListener {

    public final Context context;
    public final MenuModel menu;
    public final MenuItemsAdapter adapter;

    /**
     * Passed to the adapter and to every submenu popup, so a whole menu tree shares one overflow
     * mode.
     */
    public final boolean isOverflow;

    public final int popupStyleAttr;

    public final int popupMaxWidth;
    public final MenuListPopup popup;
    /**
     * The observer the global layout listener was added to, or null when none is registered.
     * show() uses null to avoid adding the listener twice.
     */
    public ViewTreeObserver treeObserver;
    public MenuCallback callback;
    /**
     * The anchor captured when show() ran. It anchors submenus and is used to remove listeners,
     * while anchor can still be changed through setAnchorView.
     */
    public View anchorView;
    public View anchor;
    public PopupDismissListener dismissListener;
    /**
     * True once measuredWidth holds a measured value. onItemsChanged resets it so the next show()
     * measures again.
     */
    public boolean measurementDirty;
    public int measuredWidth;
    public boolean dismissed;

    /**
     * Set by setShowTitle. When true and the menu has a header title, show() adds a disabled title
     * row above the items.
     */
    public boolean forceShowIcon;

    /**
     * Added to the anchor's tree observer in show() and removed in onDismiss().
     */
    public final LayoutChangeListener globalLayoutListener = new LayoutChangeListener(2, this);

    /**
     * Attached to anchorView in show() and detached in onDismiss().
     */
    public final AttachStateListener attachStateListener = new AttachStateListener(3, this);

    /** The drop-down gravity. Defaults to the Gravity constant "Gravity.NO_GRAVITY". */
    public int dropDownGravity = Gravity.NO_GRAVITY;


    public StandardMenuPopup(
            int popupStyleAttr,
            Context context,
            View anchor,
            MenuModel menu,
            boolean overflowOnly
    ) {
        this.context = context;
        this.menu = menu;
        this.isOverflow = overflowOnly;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The adapter gets the overflow flag so it lists the same items that submenus will later
        // receive.
        this.adapter = new MenuItemsAdapter(menu, inflater, this.isOverflow, 2131492883);
        this.popupStyleAttr = popupStyleAttr;
        final Resources res = context.getResources();
        // Caps the measured width at the larger of half the screen width and a dimension resource.
        // For example, a 1080 px wide display gives 540, unless the dimension is larger.
        this.popupMaxWidth =  Math.max(res.getDisplayMetrics().widthPixels / 2, res.getDimensionPixelSize(2131165207));
        this.anchor = anchor;
        this.popup = new MenuListPopup(context, null /* AttributeSet */, popupStyleAttr);
        menu.addMenuPresenter(this, context);
    }

    @Override
    public final void onMenuChanged(MenuModel menu) {

    }

    /**
     * Ignores closes of other menus, such as a submenu. For its own menu it dismisses the window
     * and then forwards the close to the callback.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu != this.menu) {
            return;
        }

        this.dismiss();
        if (this.callback != null) {
            this.callback.onMenuChanged(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    /**
     * Hands a submenu with visible items to a new PopupHelper that copies this popup's callback,
     * icon spacing and dismiss listener. It then closes this menu and shows the helper at the
     * list's offsets. Returns false when the submenu has no visible items or there is no anchor.
     */
    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        if (subMenu.hasVisibleItems()) {
            // anchorView is set only by show(). Before the first show it is null, and the check
            // below then returns false.
            PopupHelper subPopup = new PopupHelper(this.popupStyleAttr, this.context, anchorView, subMenu, this.isOverflow);
            MenuCallback presenterCallback = subPopup.presenterCallback = this.callback;
            PopupPresenter helperPresenter = subPopup.popup;
            if (helperPresenter != null) {
                helperPresenter.setCallback(presenterCallback);
            }
            boolean preserveIconSpacing = subPopup.forceShowIcon = BaseMenuPopup.shouldPreserveIconSpacing(subMenu);
            BaseMenuPopup helperPopup = subPopup.popup;
            if (helperPopup != null) {
                helperPopup.setForceShowIcon(preserveIconSpacing);
            }
            // The dismiss listener moves to the submenu, so it fires when the submenu closes
            // rather than when this popup is dismissed by the close below.
            subPopup.dismissListener = this.dismissListener;
            this.dismissListener = null;
            // Closing this menu reaches onCloseMenu, which dismisses this window before the
            // submenu appears.
            this.menu.close(false);
            // Display the submenu.
            ListPopup popupMenuPopup = this.popup;
            int horizontalOffset = popupMenuPopup.horizontalOffset;
            int verticalOffset = popupMenuPopup.getVerticalOffset();
            // The mask keeps the horizontal gravity bits after resolving start/end against
            // the anchor's layout direction. When the result is right-aligned, the submenu is
            // shifted by the anchor width; for example, offset 0 with a 200 px anchor becomes 200.
            if ((Gravity.getAbsoluteGravity(this.dropDownGravity, this.anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.RIGHT) {
                horizontalOffset += anchor.getWidth();
            }
            // An already-showing helper is left as it is; only a hidden one is shown here.
            if (!subPopup.isShowing()) {
                if (subPopup.anchorView == null) {
                    return false;
                }
                subPopup.showPopup(horizontalOffset, verticalOffset, true, true);
            }
            // The callback hears of the submenu only after it has been shown.
            if (this.callback != null) {
                this.callback.onSubMenuSelected(subMenu);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        this.adapter.forceShowIcon = forceShow;
    }

    @Override
    public final void setGravity(int gravity) {
        this.dropDownGravity = gravity;
    }

    @Override
    public final void setHorizontalOffset(int x) {
        this.popup.horizontalOffset = x;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // The listener must be a PopupDismissListener, or this cast throws ClassCastException.
        this.dismissListener = (PopupDismissListener) listener;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.forceShowIcon = showTitle;
    }

    @Override
    public final void setVerticalOffset(int y) {
        popup.setVerticalOffset(y);
    }

    /**
     * Does nothing while already showing. Before showing, the anchor must be set and the popup
     * must not have been dismissed.
     */
    @Override
    public final void show() {
        if (!isShowing()) {
            if (dismissed || anchor == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }

            anchorView = anchor;
            popup.popupWindow.setOnDismissListener(this);
            popup.itemClickListener = this;
            popup.modal = true;
            popup.popupWindow.setFocusable(true);

            View anchor = anchorView;
            // The observer is fetched again each time, but the layout listener is added only when
            // none is registered yet.
            boolean addGlobalListener = treeObserver == null;
            ViewTreeObserver vto = treeObserver = anchor.getViewTreeObserver();
            if (addGlobalListener) vto.addOnGlobalLayoutListener(globalLayoutListener);
            anchor.addOnAttachStateChangeListener(attachStateListener);

            ListPopup p = popup;
            p.anchorView = anchor;
            p.dropDownGravity = dropDownGravity;

            if (!measurementDirty) {
                measuredWidth = BaseMenuPopup.measureContentWidth(adapter, context, popupMaxWidth);
                measurementDirty = true;
            }

            p.setContentWidth(measuredWidth);
            p.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            // Copies the epicenter bounds, so later changes to the shared Rect do not move this
            // popup.
            p.epicenterBounds = epicenterBounds != null ? new Rect(epicenterBounds) : null;

            // The first show() happens before listView is read. The header is added before the
            // adapter is set, and the second show() then displays the filled list.
            p.show();
            PopupListView listView = p.listView;
            listView.setOnKeyListener(this);

            // The title row is a non-selectable, disabled header, added only when a header title
            // exists.
            if (forceShowIcon && menu.headerTitle != null) {
                FrameLayout titleItemView =  (FrameLayout) LayoutInflater.from(context)
                        .inflate(2131492882, listView, false);

                TextView textView = (TextView) titleItemView.findViewById(android.R.id.title);
                if (textView != null) textView.setText(menu.headerTitle);

                titleItemView.setEnabled(false);
                listView.addHeaderView(titleItemView, null, false);
            }

            p.setAdapter(adapter);
            p.show();
        }
    }

    @Override
    public final void restoreState(Parcelable state) {}

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setCallback(MenuCallback cb) {
        this.callback = cb;
    }

    @Override
    public final boolean isShowing() {
        // Checks the dismissed flag first, so a dismissed popup reports false even if its window
        // state says otherwise.
        return !dismissed && popup.popupWindow.isShowing();
    }

    @Override
    public final void dismiss() {
        // Does nothing when not showing. Dismissing the window leads to onDismiss through the
        // listener set in show().
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public final void onItemsChanged() {
        // Marks the cached width as stale and refreshes the list. The new width takes effect on
        // the next show().
        measurementDirty = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // A released Menu key closes the popup and consumes the event; every other key passes
        // through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            this.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        dismissed = true;
        menu.close(true);
        final ViewTreeObserver observer = this.treeObserver;
        if (observer != null) {
            // A ViewTreeObserver that is no longer alive cannot be used, so the listener is
            // removed through the anchor's current observer instead.
            if (!observer.isAlive()) {
                treeObserver = anchorView.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            treeObserver = null;
        }
        anchorView.removeOnAttachStateChangeListener(attachStateListener);

        if (dismissListener != null) dismissListener.onDismiss();
    }

    @Override
    public final PopupListView getListView() {
        return popup.listView;
    }
}
