package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;

import menukit.MenuEntry;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's base class of menu popups (MenuPopup): a presenter shown as a list
 * popup, whose item clicks perform the item, plus its helpers for icon spacing and content width.
 */
public abstract class BaseMenuPopup implements PopupPresenter, MenuPopup, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);

    /** Performs the clicked item through the menu of the popup's adapter. */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Object item = adapter.getItem(position);
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Unlike appcompat's MenuPopup, passes neither the popup nor a keep-open flag to
        // performItemAction, and skips items that are not menu entries.
        if (item instanceof MenuEntry) {
            ((MenuItemsAdapter) adapter).menu.performItemAction((MenuEntry) item);
        }
    }

    /** Icons keep their space when any visible item of the menu has one. */
    public static boolean shouldPreserveIconSpacing(MenuModel menu) {
        for (Object item : menu.items) {
            MenuEntry entry = (MenuEntry) item;
            if (entry.visible && entry.icon != null) {
                return true;
            }
        }
        return false;
    }

    /** The widest item view, measured unconstrained, but at most maxWidth. */
    public static int measureContentWidth(MenuItemsAdapter adapter, Context context, int maxWidth) {
        int width = 0;
        ViewGroup parent = new FrameLayout(context);
        View itemView = null;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(spec, spec);
            width = Math.max(width, itemView.getMeasuredWidth());
            if (width >= maxWidth) {
                return maxWidth;
            }
        }
        return width;
    }
}
