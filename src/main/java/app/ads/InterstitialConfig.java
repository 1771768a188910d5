/*
 * Final copy of an InterstitialParams, taken field by field at construction, with two methods that
 * forward to the held AdListener.
 */
package app.ads;

import adapi.AdListener;

import app.api.AdId;
import app.banner.BannerSize;

public final class InterstitialConfig {
  public final AdId adId;
  public final AdListener ad;

  public final int width, height;
  public final boolean skippable;
  public final int timeout, count, maxAds;
  public final String customAnalytics;
  public final BannerSize preloadId, showId;


  public InterstitialConfig(InterstitialParams params) {
    ad = params.ad;
    width = params.width;
    height = params.height;
    maxAds = params.maxAds;
    timeout = params.timeout;
    count = params.count;
    adId = params.adId;
    preloadId = params.preloadId;
    showId = params.showId;
    skippable = params.skippable;
    customAnalytics = params.customAnalytics;
  }

  /**
   * Calls onAdOpened on the listener, if one is set. Any Throwable is printed and swallowed, so
   * the caller always returns normally.
   */
  public void destroy() {
    // Reads the field once, so the null check and the call use the same reference.
    AdListener controller = ad;
    if (controller != null) {
      try {
        controller.onAdOpened();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  /**
   * Passes visible to onAdLoaded with the same null check and catch-all handling as destroy.
   */
  public void setVisible(boolean visible) {
    AdListener controller = ad;
    if (controller != null) {
      try {
        controller.onAdLoaded(visible);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }
}
