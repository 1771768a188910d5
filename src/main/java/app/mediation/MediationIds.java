/*
 * Lazily created singleton that builds placement ids from the request type, the ad id and a random
 * UUID, so each request gets its own id.
 */
package app.mediation;

import app.api.AdId;

import java.util.UUID;

/**
 * Names each mediated placement request; MediationReporter keys its entries by these names.
 */
public final class MediationIds {
  public static MediationIds instance;

  public static synchronized MediationIds get() {
    if (instance == null) {
      instance = new MediationIds();
    }
    return instance;
  }

  /**
   * A new name per request, e.g. "1:123:<uuid>" for an interstitial (type 1) of ad id 123.
   */
  public final String getPlacementId(AdId adId, int type) {
    // A null ad id leaves the middle part empty, as in "0::<uuid>" for a banner.
    return type + ":" + (adId == null ? "" : adId.toString()) + ":" + UUID.randomUUID();
  }
}
