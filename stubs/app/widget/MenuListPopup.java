package app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for appcompat's menu popup window (MenuPopupWindow): the list popup that menu popups
 * show their items in.
 */
public class MenuListPopup extends ListPopup {
    public MenuListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
