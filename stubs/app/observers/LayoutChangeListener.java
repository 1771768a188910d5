package app.observers;

import android.view.View;
import android.view.ViewTreeObserver;

import app.menu.StandardMenuPopup;

/**
 * Stand-in for appcompat's global-layout listener of a menu popup (kind 2: the target is a
 * StandardMenuPopup): after a layout a showing, non-modal popup is dismissed when its anchor is
 * gone or hidden, and shown again (updated) otherwise.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        StandardMenuPopup popup = (StandardMenuPopup) target;
        if (popup.isShowing() && !popup.popup.modal) {
            View anchor = popup.anchorView;
            if (anchor == null || !anchor.isShown()) {
                popup.dismiss();
            } else {
                popup.popup.show();
            }
        }
    }
}
