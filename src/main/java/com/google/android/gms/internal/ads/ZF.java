package com.google.android.gms.internal.ads;

import app.ads.AdPlacement;
import app.ads.TaskWrapper;
import model.AdSource;

/**
 * A request to show one of the SDK's screens: what it shows (placement), where it comes from
 * (source), o the listener told of its events (null for none), n the "bt" number (-1 for none) and
 * k the "bo" flag sent with the offerwall request.
 */
public final class ZF {
    public final AdPlacement placement;
    public final AdSource source;
    public TaskWrapper o;
    public int n = -1;
    public boolean k;

    public ZF(AdPlacement placement, AdSource source) {
        this.placement = placement;
        this.source = source;
    }
}
