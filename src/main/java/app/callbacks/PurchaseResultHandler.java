/*
 * Handles the outcome of a paywall purchase for one dialog and its activity.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.ui.PaywallDialog;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;

/**
 * Result of a purchase from the paywall: a completed one sets the premium flags and closes the
 * dialog; a failed one is reported and the dialog stays open.
 */
public final class PurchaseResultHandler implements Purchases.PurchaseCallback {
    public final PaywallDialog dialog;
    public final MainActivity activity;

    public PurchaseResultHandler(PaywallDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onCompleted(CustomerInfo customerInfo) {
        // Reuses the customer info path with kind 2, so the flags are set and saved before the
        // dialog closes.
        new CustomerInfoHandler(activity, 2).onReceived(customerInfo);
        dialog.dismiss();
    }

    @Override
    public final void onError(String error, boolean userCancelled) {
        Log.d("ZDNPLX_REV", "purchase failed, cancelled=" + userCancelled + ": " + error);
        // A purchase the user cancels is only logged. Any other error is also shown as a long
        // toast, using the dialog's context.
        if (!userCancelled) {
            Toast.makeText(dialog.getContext(), error, Toast.LENGTH_LONG).show();
        }
    }
}
