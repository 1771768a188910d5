package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

import app.ads.InterstitialConfig;
import app.ads.MultiListener;
import app.api.AdId;
import app.core.AppPrefs;
import app.core.ThreadUtil;
import app.listen.AdSlot;
import app.mediation.MediatedBannerLoader;
import app.mediation.MediationIds;
import app.timeout.LoadTimeoutTask;

/**
 * The ad SDK's mediated banner slot, kept under this name: c is the container the banner goes in,
 * d the config whose visibility follows it, e what a plain banner falls back to.
 */
public final class en {
  public final ViewGroup c;
  public final InterstitialConfig d;
  public final AdSlot e;
  public MediatedBannerLoader loader;

  public en(ViewGroup c, InterstitialConfig d, AdSlot e) {
    this.c = c;
    this.d = d;
    this.e = e;
  }

  /**
   * Starts a new mediated load; its configs are requested off the main thread.
   */
  public final void f() {
    AdId adId = e.source.adId;
    loader = new MediatedBannerLoader(c.getContext(), adId, MediationIds.get().getPlacementId(adId, 0), new MultiListener(21, this));
    AppPrefs.INSTANCE.runInternal(new LoadTimeoutTask(loader, null, null, 19));
  }

  /**
   * Ends the current mediated load with its adapters and its banner.
   */
  public final void g() {
    MediatedBannerLoader current = loader;
    if (current != null) {
      current.destroyed = true;
      ThreadUtil.handler.removeCallbacks(current.timeoutTask);
      current.clearAttempts();
      if (current.currentBanner != null) {
        current.currentBanner.destroy();
      }
      loader = null;
    }
  }
}
