package core;

import android.app.Activity;

import app.ads.InterstitialBuilder;
import app.ads.InterstitialOptions;
import app.api.AdOptions;

import adutil.SampleDefaults;

import java.util.function.Supplier;

/**
 * The activity's ad objects: interstitialProvider gives the interstitial builder shown on back,
 * made and preloaded on first use, so a premium user never starts one.
 */
public final class PurchaseManager {
    public final Activity activity;
    public InterstitialBuilder interstitial;
    public final Supplier<InterstitialBuilder> interstitialProvider = this::getInterstitial;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
    }

    public final synchronized InterstitialBuilder getInterstitial() {
        if (interstitial == null) {
            // Default options and the default load sample, as the SDK's own interstitial events use.
            interstitial = new InterstitialBuilder(new InterstitialOptions(new AdOptions()), SampleDefaults.getSample("intldint", 0, "intldsam"), null, false);
            interstitial.activity = activity;
            interstitial.preload();
        }
        return interstitial;
    }
}
