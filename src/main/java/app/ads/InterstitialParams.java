/*
 * Mutable interstitial settings that InterstitialConfig copies. The listener field is volatile, so
 * a write on one thread is visible to readers on others.
 */
package app.ads;

import adapi.AdListener;

import app.api.AdId;
import app.banner.BannerSize;

public final class InterstitialParams {
  public volatile AdListener ad;

  public String customAnalytics;
  public AdId adId;
  public BannerSize showId;
  public BannerSize preloadId;
  public boolean skippable;

  public int width;
  public int height;
  public int timeout;
  public int count;
  public int maxAds;

}
