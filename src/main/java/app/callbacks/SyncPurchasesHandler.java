/*
 * Logs a purchase sync and, when there is an activity, passes the synced info on to
 * CustomerInfoHandler.
 */
package app.callbacks;

import android.util.Log;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;

/**
 * Callback of a purchase sync: kind 0 on the first launch, 1 when the paywall opens. The synced
 * customer info sets the premium flags; with no activity (a paywall without owner) it is only
 * logged.
 */
public final class SyncPurchasesHandler implements Purchases.SyncCallback {
    public final MainActivity activity;
    public final int kind;

    public SyncPurchasesHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(CustomerInfo customerInfo) {
        Log.d("ACMEAPPS_REV", "sync purchases (" + kind + ") done");
        if (activity != null) {
            // CustomerInfoHandler gets kind 2 whatever this handler's own kind is; the own kind
            // only labels the logs.
            new CustomerInfoHandler(activity, 2).onReceived(customerInfo);
        }
    }

    @Override
    public final void onError(String error) {
        // A failed sync changes nothing, so the premium flags keep their last values.
        Log.d("ACMEAPPS_REV", "sync purchases (" + kind + ") failed: " + error);
    }
}
