/*
 * A Serializable snapshot of an ad id and analytics string, taken from either interstitial options
 * or a banner's request, so that it can travel as a screen argument.
 */
package app.ads;

import java.io.Serializable;

import app.api.AdId;

/**
 * What a screen shows for, handed to it as its "intlop" argument: the ad id and the analytics
 * string of the interstitial options, or of a clicked banner's request.
 */
public final class AdPlacement implements Serializable {
    public final AdId adId;
    public final String customAnalytics;
    public final String placementId;

    public AdPlacement(InterstitialOptions options) {
        this.adId = options.adId;
        this.customAnalytics = options.customAnalytics;
        // placementId is the ad id's name, or null when there is no ad id. Both constructors
        // derive it the same way.
        this.placementId = adId == null ? null : adId.name;
    }

    public AdPlacement(app.api.AdOptions request) {
        this.adId = request.adId;
        this.customAnalytics = request.customAnalytics;
        this.placementId = adId == null ? null : adId.name;
    }
}
