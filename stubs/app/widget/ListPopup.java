package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Stand-in for appcompat's list popup window (ListPopupWindow): a PopupWindow holding a list,
 * shown as a drop-down of its anchor view with the given offsets, gravity and content width; a
 * second show() while it is showing updates it.
 */
public class ListPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public PopupListView listView;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    public View anchorView;
    public Rect epicenterBounds;
    public boolean modal;
    public int horizontalOffset;
    public int verticalOffset;
    public int dropDownGravity = Gravity.NO_GRAVITY;
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        this.popupWindow = new PopupWindow(context, attrs, defStyleAttr);
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    public void setContentWidth(int width) {
        contentWidth = width;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void show() {
        if (listView == null) {
            listView = new PopupListView(context);
            listView.setOnItemClickListener(itemClickListener);
            listView.setAdapter(adapter);
            popupWindow.setContentView(listView);
        }
        popupWindow.setWidth(contentWidth);
        // Always wraps content, where appcompat measures the list to pick a height.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setEpicenterBounds(epicenterBounds);
        // Appcompat's ListPopupWindow instead makes a modal popup focusable and takes outside
        // touch from its ignore and always-visible settings.
        popupWindow.setOutsideTouchable(!modal);
        if (popupWindow.isShowing()) {
            popupWindow.update(anchorView, horizontalOffset, verticalOffset, contentWidth, -1);
        } else {
            popupWindow.showAsDropDown(anchorView, horizontalOffset, verticalOffset, dropDownGravity);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;
    }
}
