/*
 * Manages one mediated banner loader at a time. startLoad replaces the loader with a fresh one
 * under a new placement id and runs a LoadTimeoutTask on it. stopLoad marks that loader destroyed,
 * removes its pending timeout task, clears its attempts and destroys any banner it shows.
 * startLoad itself does not stop an earlier loader.
 */
package app.mediation;

import android.view.ViewGroup;

import app.ads.InterstitialConfig;
import app.ads.MultiListener;
import app.api.AdId;
import app.core.AppPrefs;
import app.core.ThreadUtil;
import app.listen.AdSlot;
import app.timeout.LoadTimeoutTask;

/**
 * The ad SDK's mediated banner slot: container is where the banner goes, config the config whose
 * visibility follows it, slot what a plain banner falls back to.
 */
public final class MediatedBannerSlot {
  public final ViewGroup container;
  public final InterstitialConfig config;
  public final AdSlot slot;
  public MediatedBannerLoader loader;

  public MediatedBannerSlot(ViewGroup container, InterstitialConfig config, AdSlot slot) {
    this.container = container;
    this.config = config;
    this.slot = slot;
  }

  /**
   * Starts a new mediated load; its configs are requested off the main thread.
   */
  public final void startLoad() {
    AdId adId = slot.source.adId;
    // Type 0 in getPlacementId marks a banner request. The MultiListener of kind 21 holds this
    // slot.
    loader = new MediatedBannerLoader(container.getContext(), adId, MediationIds.get().getPlacementId(adId, 0), new MultiListener(21, this));
    AppPrefs.INSTANCE.runInternal(new LoadTimeoutTask(loader, null, null, 19));
  }

  /**
   * Ends the current mediated load with its adapters and its banner.
   */
  public final void stopLoad() {
    MediatedBannerLoader current = loader;
    if (current != null) {
      current.destroyed = true;
      // Removing the posted timeoutTask keeps a scheduled refresh from running after the stop.
      ThreadUtil.handler.removeCallbacks(current.timeoutTask);
      current.clearAttempts();
      if (current.currentBanner != null) {
        current.currentBanner.destroy();
      }
      // With the field null, a second stopLoad does nothing.
      loader = null;
    }
  }
}
