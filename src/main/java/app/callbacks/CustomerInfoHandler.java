/*
 * Turns a customer info result into the activity's two premium flags. Each entitlement is checked
 * on its own; both flags are set on the activity, and then each is saved under its entitlement
 * name. kind only labels the log lines.
 */
package app.callbacks;

import android.util.Log;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.torleza.soundboard.MainActivity;

/**
 * Sets the activity's premium flags from the customer info and saves them. Kind 0 is the check
 * at start, 1 a restore, 2 a sync or a purchase.
 */
public final class CustomerInfoHandler implements Purchases.CustomerInfoCallback {
    public final MainActivity activity;
    public final int kind;

    public CustomerInfoHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceived(CustomerInfo customerInfo) {
        boolean forever = customerInfo.isActive("premiumForever");
        boolean subscription = customerInfo.isActive("premiumSubscription");
        Log.d("ACMEAPPS_REV", "customer info (" + kind + "): forever=" + forever + " subscription=" + subscription);
        // The fields come first: savePremiumStatus hides the banner by what isPremium reads.
        activity.setPremiumForever(forever);
        activity.setPremiumSubscription(subscription);
        activity.savePremiumStatus("premiumForever", forever);
        activity.savePremiumStatus("premiumSubscription", subscription);
    }

    @Override
    public final void onError(String error) {
        // A failure leaves the flags and the saved values exactly as they were.
        Log.d("ACMEAPPS_REV", "customer info (" + kind + ") failed: " + error);
    }
}
