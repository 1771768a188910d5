package app.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for appcompat's drop-down list view (DropDownListView): the list of a list popup.
 * resolveHoverRunnable is its pending hover-resolve task; drawableStateChanged() is public so that
 * task can refresh the list's drawable state.
 */
public class PopupListView extends ListView {
    public Runnable resolveHoverRunnable;

    public PopupListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
