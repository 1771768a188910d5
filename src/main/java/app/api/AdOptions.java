/*
 * Mutable holder filled before an interstitial is built. setAdId always marks the id as usable for
 * interstitials, and a null id clears it.
 */
package app.api;

/**
 * The options an interstitial is built with; InterstitialOptions takes a copy.
 */
public final class AdOptions {
    public AdId adId;
    public ScreenType screenType;
    public String customAnalytics;

    public final void setAdId(String id) {
        this.adId = id == null ? null : new AdId(id, true);
    }
}
