package app.ads;

import app.api.AdController;
import app.api.AdId;
import app.api.TrackingInfo;

public final class InterstitialParams {
  /**
   * Volatile, so a controller stored on one thread is visible to others.
   */
  public volatile AdController ad;

  public String customAnalytics;
  public AdId adId;
  public TrackingInfo showId;
  public TrackingInfo preloadId;
  public boolean skippable;

  public int width;
  public int height;
  public int timeout;
  public int count;
  public int maxAds;

}
