/*
 * Offers the remote alert and shows it. getAlert decodes the alert from remote settings and drops
 * alerts that have no URL or are already done. show() attaches a fragment that carries the alert's
 * bytes and makes it the current alert in AlertState.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import app.core.ThreadUtil;
import app.proto.AlertData;
import app.proto.ProtoMessage;
import app.proto.ProtoParseException;

/**
 * The source of the SDK's remote alert, registered as "AppAlertService" once it offers one: the
 * "alert" remote setting holds an AlertData message, URL-safe Base64 as "actintevts" holds the
 * interstitial events. An alert that AlertState recorded as done is not offered again.
 */
public final class AlertProvider {
    public static final AlertProvider instance = new AlertProvider();

    public final AlertData getAlert() {
        String encoded = RemoteSettings.getString("alert", null);
        if (encoded == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which the catch turns
            // into null just like a parse error.
            AlertData alert = (AlertData) ProtoMessage.parseFrom(AlertData.defaultInstance, Base64.decode(encoded, Base64.URL_SAFE));
            // An alert whose id equals the stored done id is withheld, so a finished alert is not
            // offered again.
            return TextUtils.isEmpty(alert.url) || AlertState.isDone(alert) ? null : alert;
        } catch (ProtoParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The alert's page has loaded: its dialog is shown through an AlertDialogFragment, which the
     * arguments let rebuild itself, and the alert becomes the current one.
     */
    public final void show(Activity activity, AlertData alert, AlertWebDialog dialog) {
        // If the activity has gone, the dialog is removed from AlertRegistry.alertViews, and
        // nothing is shown or made current.
        if (ThreadUtil.isActivityGone(activity)) {
            AlertRegistry.alertViews.remove(dialog);
            return;
        }
        Bundle arguments = new Bundle();
        // The alert goes into the arguments as bytes with the provider name, so a fragment rebuilt
        // from its arguments does not need the dialog field that is set below.
        arguments.putByteArray("Alert", alert.toBytes());
        arguments.putString("AlertProviderName", "AppAlertService");
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(arguments);
        fragment.dialog = dialog;
        // The alert is made current before the transaction, so it is already current when the
        // fragment resumes.
        AlertState.currentAlert = alert;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit() would throw; the addition may then be lost.
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "appbrain.internal.AppAlertWebViewManager").commitAllowingStateLoss();
    }
}
