/*
 * Runs once when the main message queue goes idle, to prepare an alert web dialog for an activity.
 * It first registers the provider in AlertRegistry.alerts under "AppAlertService". It then builds
 * a dialog only if no dialog in AlertRegistry.alertViews belongs to this activity. A new dialog is
 * added to alertViews, given a DeferredAction to run once loaded, laid out to the visible window
 * size and started loading. queueIdle always returns false, so the queue drops the handler after
 * this single run.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.os.MessageQueue;
import android.view.View;

import app.callbacks.DeferredAction;
import app.proto.AlertData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class AlertIdleHandler implements MessageQueue.IdleHandler {
    public final AlertData alert;
    public final Activity activity;
    public final AlertProvider alertProvider;

    public AlertIdleHandler(Activity activity, AlertData alertData, AlertProvider alertProvider) {
        this.activity = activity;
        this.alert = alertData;
        this.alertProvider = alertProvider;
    }

    @Override
    public final boolean queueIdle() {
        HashMap hashMap = AlertRegistry.alerts;
        AlertProvider alertProvider = this.alertProvider;
        // The provider is registered before the duplicate check, so it replaces any earlier entry
        // under this key even when no new dialog is built.
        hashMap.put("AppAlertService", alertProvider);
        HashSet hashSet = AlertRegistry.alertViews;
        Iterator it = hashSet.iterator();
        Activity activity = this.activity;
        while (true) {
            if (!it.hasNext()) {
                // Only one alert dialog per activity, and none while the web view fragment is shown
                if (activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") == null) {
                    AlertWebDialog alertDialog2 = new AlertWebDialog(activity, this.alert);
                    hashSet.add(alertDialog2);
                    DeferredAction loadedAction = new DeferredAction(activity, this.alert, alertProvider, alertDialog2, 10);
                    alertDialog2.onLoaded = loadedAction;
                    View view = alertDialog2.webView;
                    if (view != null) {
                        Rect rect = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        // Laying the web view out at the visible display frame size, e.g. 1080 by
                        // 2154 pixels, gives the not yet shown view real dimensions while it
                        // loads.
                        view.layout(0, 0, rect.width(), rect.height());
                    }
                    AlertWebDialog.startLoading(alertDialog2);
                }
                return false;
            } else if (((AlertWebDialog) it.next()).getOwnerActivity() == activity) {
                return false;
            }
        }
    }
}
