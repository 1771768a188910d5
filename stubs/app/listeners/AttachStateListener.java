package app.listeners;

import android.view.View;

import app.menu.StandardMenuPopup;

/**
 * Stand-in for appcompat's attach-state listener of a menu popup's anchor (kind 3: the target is a
 * StandardMenuPopup): when the anchor leaves its window, the popup's layout listener is removed
 * from the anchor's current tree observer and this listener from the anchor.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        StandardMenuPopup popup = (StandardMenuPopup) target;
        if (popup.treeObserver != null) {
            if (!popup.treeObserver.isAlive()) {
                popup.treeObserver = view.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
