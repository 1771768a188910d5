/*
 * Records an offer-wall click and then opens an interstitial screen. If the controller reports
 * tracking as on, run updates the controller's shown time, logs the category, action and label,
 * and increments the "ow_click" counter. Whether or not tracking is on, it then commits the
 * controller's store and launches the screen for adUnitId from the controller's activity.
 */
package app.ads;

import android.app.Activity;

public final class ClickTask implements Runnable {
    public final String adUnitId;
    public final String action;
    public final String category;
    public final OfferwallJsInterface controller;
    public final String label;
    public final int value;

    /**
     * The four strings are stored in order as adUnitId, category, action and label, and i is
     * stored as value.
     */
    public ClickTask(OfferwallJsInterface controller, String str, String str2, String str3, String str4, int i) {
        this.controller = controller;
        this.adUnitId = str;
        this.category = str2;
        this.action = str3;
        this.label = str4;
        this.value = i;
    }

    @Override
    public final void run() {
        OfferwallJsInterface controller = this.controller;
        boolean isEnabled = OfferwallJsInterface.isTracking(controller);
        if (isEnabled) {
            controller.addShownTime();
            Defaults.DEFAULT_SCALE.logEvent(this.category, this.action, this.label);
            SettingsHolder.instance.increment("ow_click");
        }
        OfferwallJsInterface.storeOf(controller).commit();
        Activity activity = OfferwallJsInterface.activityOf(controller);
        // ScreenOptions gets value, the three event strings and the tracking flag that was read at
        // the start of run.
        InterstitialLauncher.launch(activity, this.adUnitId, new ScreenOptions(this.value, this.category, this.action, this.label, isEnabled));
    }
}
