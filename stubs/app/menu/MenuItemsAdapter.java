package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import menukit.MenuEntry;
import menukit.MenuModel;

/**
 * Stand-in for appcompat's menu adapter (MenuAdapter): the visible items of a menu, each shown in
 * a view inflated from itemLayoutRes with its title (and its icon when forceShowIcon is set).
 */
public class MenuItemsAdapter extends BaseAdapter {
    public final MenuModel menu;
    public final LayoutInflater inflater;
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    public boolean forceShowIcon;

    public MenuItemsAdapter(MenuModel menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.menu = menu;
        this.inflater = inflater;
        this.overflowOnly = overflowOnly;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * overflowOnly is ignored here; appcompat's MenuAdapter lists only non-action items when it is
     * set, and also leaves out the expanded item.
     */
    public ArrayList visibleItems() {
        ArrayList visible = new ArrayList();
        for (Object item : menu.items) {
            if (((MenuEntry) item).visible) {
                visible.add(item);
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        return visibleItems().size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemLayoutRes, parent, false);
        MenuEntry item = (MenuEntry) getItem(position);
        View titleView = view instanceof TextView ? view : view.findViewById(android.R.id.title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(item.title);
            ((TextView) titleView).setCompoundDrawablesRelativeWithIntrinsicBounds(forceShowIcon ? item.icon : null, null, null, null);
        }
        view.setEnabled(item.enabled);
        return view;
    }
}
