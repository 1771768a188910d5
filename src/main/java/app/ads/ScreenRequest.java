/*
 * Mutable holder built by InterstitialLauncher.request and read field by field in open, which
 * turns it into the screen's Bundle arguments.
 */
package app.ads;

import model.AdSource;

/**
 * A request to show one of the SDK's screens: what it shows (placement), where it comes from
 * (source), the listener told of its events (null for none), the "bt" type (-1 for none) and the
 * "bo" flag sent with the offerwall request, set when the screen is forced.
 */
public final class ScreenRequest {
    public final AdPlacement placement;
    public final AdSource source;
    public TaskWrapper listener;
    /**
     * -1 makes open leave "bt" out.
     */
    public int type = -1;
    public boolean forced;

    public ScreenRequest(AdPlacement placement, AdSource source) {
        this.placement = placement;
        this.source = source;
    }
}
