/*
 * Asks RevenueCat to restore purchases when the restore text is tapped, then shows a success
 * alert.
 */
package app.ui;

import app.callbacks.CustomerInfoHandler;

import android.app.AlertDialog;
import android.view.View;

import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final PaywallDialog dialog;
    public final MainActivity activity;

    public RestorePurchaseClickListener(PaywallDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // Restore runs only with a non-null activity, and its result arrives later in
        // CustomerInfoHandler. The success alert below is shown right away in either case.
        if(activity != null) Purchases.getSharedInstance().restorePurchases(new CustomerInfoHandler(activity, 1));

        (new AlertDialog.Builder(dialog.getContext(), 2131951932)
                .setTitle(dialog.getContext().getString(R.string.restore_purchase_success))
                .setMessage(dialog.getContext().getString(R.string.restore_purchase_success_message))
                .setPositiveButton(android.R.string.yes, null)).create().show();

    }
}
