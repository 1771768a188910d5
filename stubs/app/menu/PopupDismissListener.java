package app.menu;

import android.widget.PopupWindow;

/**
 * Stand-in for the dismiss listener appcompat's menu popup helper hands its popup.
 */
public interface PopupDismissListener extends PopupWindow.OnDismissListener {
}
