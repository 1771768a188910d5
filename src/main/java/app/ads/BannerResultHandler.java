/*
 * Receives the fetch result and, when there are ads, picks a random design and a random ad and
 * hands a NativeAdViewFactory to the preload callback.
 */
package app.ads;

import android.view.ContextThemeWrapper;

import app.core.ResultCallback;

/**
 * Turns a fetched ad list into the banner's size provider: a random ad of the list in a random
 * design (BannerDesigns) with the config's colours. No ads give the callback null, and a text
 * banner is built instead.
 */
public final class BannerResultHandler implements ResultCallback {
  public final PreloadCallback callback;
  public final ContextThemeWrapper context;
  public final InterstitialConfig config;

  public BannerResultHandler(PreloadCallback callback, ContextThemeWrapper context, InterstitialConfig config) {
    this.callback = callback;
    this.context = context;
    this.config = config;
  }

  @Override
  public final void accept(Object result) {
    AdResult adResult = (AdResult) result;
    // A null result and an ad with no titles both give the callback null.
    if (adResult == null || adResult.ad.titles.isEmpty()) {
      callback.accept(null);
      return;
    }
    // Math.random() is below 1, so the index runs from 0 to size-1. With four designs, 0.8 gives
    // (int) 3.2 = 3.
    int design = (int) (Math.random() * BannerDesigns.designs.size());
    // The ad index is drawn the same way over the title list, which the check above keeps
    // non-empty.
    AdListItem item = new AdListItem(adResult.ad, (int) (Math.random() * adResult.ad.titles.size()));
    // The design is passed both as its index and as the list entry, and config.maxAds goes along
    // unchanged.
    callback.accept(new NativeAdViewFactory(context, design, config.maxAds, (StatusResult) BannerDesigns.designs.get(design), config, item));
  }
}
