/*
 * Hosts an alert web dialog inside a DialogFragment so that it follows the activity's lifecycle.
 * The alert is parsed from the "Alert" argument bytes and the provider name is read from
 * "AlertProviderName" when the dialog is created. A dialog already assigned to the dialog field is
 * reused rather than built and loaded again. Resume dismisses the fragment once the dialog has
 * failed or been dismissed, its provider has left AlertRegistry.alerts, or AlertState.currentAlert
 * no longer has the same id.
 */
package app.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import app.proto.AlertData;
import app.proto.ProtoMessage;
import app.proto.ProtoParseException;

public final class AlertDialogFragment extends DialogFragment {
    public static final int REQUEST_CODE = 0;
    public AlertWebDialog dialog;
    public AlertData alert;
    public String providerName;

    public AlertDialogFragment() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        AlertData alertData = this.alert;
        String str = this.providerName;
        if (((AlertProvider) AlertRegistry.alerts.get(str)) != null) {
            Integer num = AlertRegistry.lastId;
            AlertState.reportCancel(alertData, num != null && num.intValue() == alertData.id);
            AlertRegistry.lastId = null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        try {
            // A parse failure is rethrown unchecked, so a fragment with corrupt "Alert" bytes
            // fails on creation instead of showing an empty dialog.
            this.alert = (AlertData) ProtoMessage.parseFrom(AlertData.defaultInstance, getArguments().getByteArray("Alert"));
            this.providerName = getArguments().getString("AlertProviderName");
            AlertWebDialog alertDialog2 = this.dialog;
            if (alertDialog2 == null) {
                alertDialog2 = new AlertWebDialog(getActivity(), this.alert);
                AlertWebDialog.startLoading(alertDialog2);
            } else {
                // A dialog handed in through the field is reused without a second startLoading
                // call; removing it from AlertRegistry.alertViews means AlertIdleHandler's
                // per-activity check no longer counts it.
                AlertRegistry.alertViews.remove(alertDialog2);
            }
            alertDialog2.setOnCancelListener(null);
            return alertDialog2;
        } catch (ProtoParseException parseException) {
            throw new IllegalStateException(parseException);
        }
    }

    @Override
    public final void onPause() {
        // During a configuration change the dialog is dismissed rather than kept, so the recreated
        // activity does not restore it; otherwise only the web view is paused.
        if (getActivity().isChangingConfigurations()) {
            dismiss();
        } else {
            AlertWebDialog alertDialog2 = (AlertWebDialog) getDialog();
            if (alertDialog2 != null) {
                WebView webView = alertDialog2.webView;
                if (webView != null) {
                    webView.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AlertWebDialog alertDialog2 = (AlertWebDialog) getDialog();
        if (!alertDialog2.failed && !alertDialog2.dismissed && AlertRegistry.alerts.get(this.providerName) != null) {
            AlertData alertData = this.alert;
            AlertData currentAlert = AlertState.currentAlert;
            // Only an alert whose id still equals the current alert's id resumes its web view;
            // every other path falls through to dismiss.
            if (currentAlert != null && currentAlert.id == alertData.id) {
                alertDialog2.webView.onResume();
                return;
            }
        }
        dismiss();
    }

    public AlertDialogFragment(int i) {}
}
