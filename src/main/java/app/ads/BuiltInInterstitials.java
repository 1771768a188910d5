/*
 * Holds one shared instance whose canShow lets a show through when it is unsampled and otherwise
 * asks LoadLimiter with the show sample rate.
 */
package app.ads;

import admodel.SampleRate;
import app.core.LoadLimiter;

/**
 * Decides whether the SDK's own interstitial (not a mediated one) may show now.
 */
public final class BuiltInInterstitials {
    public static final BuiltInInterstitials instance = new BuiltInInterstitials();

    /**
     * An unsampled show (null) always may; a sampled one is limited like loads, under its own key.
     * loadTime (0 when loaded for this show) does not change the decision.
     */
    public final boolean canShow(SampleRate showSample, long loadTime) {
        if (showSample == null) {
            return true;
        }
        // Shows are checked under the key "last_intshow_time", kept apart from any other key
        // LoadLimiter tracks.
        return LoadLimiter.canLoad("last_intshow_time", showSample);
    }
}
