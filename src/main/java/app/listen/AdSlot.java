/*
 * Holds a banner's host and params, both fixed at construction. The controller field starts null
 * and can be assigned afterward.
 */
package app.listen;

import app.ads.BannerController;
import app.ads.InterstitialParams;
import app.widget.BannerHost;

/**
 * What a mediated banner falls back to when mediation has no ad: the banner's host and params, and
 * the plain controller made from them.
 */
public final class AdSlot {
  public final BannerHost manager;
  public final InterstitialParams source;
  public BannerController loader;

  public AdSlot(BannerHost manager, InterstitialParams source) {
    this.manager = manager;
    this.source = source;
  }
}
