/*
 * Looks up the banner view, stores it on the activity with a new load request and purchase
 * manager, then either hides the banner or loads it.
 */
package app.ui;

import android.view.View;

import app.builder.RequestBuilder;
import app.request.LoadRequest;

import com.google.android.gms.ads.AdView;
import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.R;

import core.PurchaseManager;

/**
 * Posted 500 ms after start (kind 17): sets up the banner view and its request, loading it for a
 * non-premium user, and the purchaseManager that gives the interstitial shown on back.
 */
public final class AdSetupTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public AdSetupTask(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdView adView = activity.findViewById(R.id.adView);
        activity.setAdView(adView);
        activity.setAdRequest(new LoadRequest(new RequestBuilder(2)));
        activity.setPurchaseManager(new PurchaseManager(activity));
        if (activity.isPremium()) {
            // GONE removes the banner from the layout, so it takes no space.
            adView.setVisibility(View.GONE);
        } else {
            // Loads the request just stored, read back through getAdRequest.
            adView.loadAd(activity.getAdRequest());
        }
    }
}
