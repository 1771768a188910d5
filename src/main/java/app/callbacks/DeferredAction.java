/*
 * Runnable that carries an activity, an alert, its provider and its dialog until it runs, then
 * asks the provider to show that dialog. run ignores kind, so every instance does the same thing
 * whatever kind it was given.
 */
package app.callbacks;

import android.app.Activity;

import app.ads.AlertWebDialog;
import app.ads.AlertProvider;
import app.proto.AlertData;

/**
 * Work deferred until an alert's page has loaded (kind 10): the provider then shows the alert's
 * dialog in the activity.
 */
public final class DeferredAction implements Runnable {
    public final Activity activity;
    public final AlertData alert;
    public final AlertProvider provider;
    public final AlertWebDialog dialog;
    public final int kind;

    public DeferredAction(Activity activity, AlertData alert, AlertProvider provider, AlertWebDialog dialog, int kind) {
        this.activity = activity;
        this.alert = alert;
        this.provider = provider;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        provider.show(activity, alert, dialog);
    }
}
