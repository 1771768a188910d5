/*
 * Pairs a parsed ad response with the cache that fetched it.
 */
package app.ads;

import app.cache.AdCache;
import app.proto.AdResponse;

public final class AdResult {
    public final AdCache owner;
    public final AdResponse ad;

    public AdResult(AdCache owner, AdResponse ad) {
        this.owner = owner;
        this.ad = ad;
    }
}
