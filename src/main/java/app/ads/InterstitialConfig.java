package app.ads;

import app.api.AdController;
import app.api.AdId;
import app.api.TrackingInfo;

public final class InterstitialConfig {
  public final AdId adId;
  public final AdController ad;

  public final int width, height;
  public final boolean skippable;
  public final int timeout, count, maxAds;
  public final String customAnalytics;
  public final TrackingInfo preloadId, showId;


  /**
   * Copies the params once; later changes to params are not seen by this config.
   */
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

  public void destroy() {
    // Read once into a local, so the null check and the call use the same controller.
    AdController controller = ad;
    if (controller != null) {
      try {
        controller.destroy();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  public void setVisible(boolean visible) {
    AdController controller = ad;
    if (controller != null) {
      try {
        controller.setVisible(visible);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }
}
