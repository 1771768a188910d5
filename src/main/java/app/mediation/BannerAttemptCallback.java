/*
 * Routes one mediated banner attempt's network callbacks back to its MediatedBannerLoader. The
 * attempt's state decides whether a callback still counts: only states 1 and 2 act. A load makes
 * the attempt the shown banner, a failure marks it 4 and moves the loader on, and a click is only
 * reported.
 */
package app.mediation;

import adcallbacks.AdCallback;

import app.core.ThreadUtil;
import app.model.AdConfig;

import com.appbrain.mediation.AppBrainBannerAdapter;

/**
 * The ad SDK's callback for one mediated banner attempt. Only a live attempt
 * (state 1 loading, 2 timed out) is heard.
 */
public final class BannerAttemptCallback implements AdCallback {
  public final MediatedBannerLoader loader;
  public final BannerAdapterHolder attempt;
  public final AdConfig config;

  public BannerAttemptCallback(MediatedBannerLoader loader, BannerAdapterHolder attempt, AdConfig config) {
    this.loader = loader;
    this.attempt = attempt;
    this.config = config;
  }

  /**
   * Loaded: this attempt (state 3) becomes the shown banner, the other attempts are dropped and a
   * new load is due after retryDelay.
   */
  @Override
  public final void onAdLoaded() {
    if (attempt.state == 1 || attempt.state == 2) {
      // State 3 takes the attempt out of the states this callback acts on, so a repeated load or
      // failure callback is ignored.
      attempt.state = 3;
      loader.clearAttempts();
      // The other attempts are cleared before this adapter becomes currentBanner.
      loader.currentBanner = attempt.adapter;
      MediationReporter.getInstance().reportLoaded(loader.placementId, config.info);
      // The cast assumes the held adapter is the SDK's banner adapter, whose view the dispatcher
      // then attaches.
      loader.dispatcher.attachView(((AppBrainBannerAdapter) attempt.adapter.adapter).getBannerView());
      ThreadUtil.postDelayed(loader.timeoutTask, loader.retryDelay);
    }
  }

  /**
   * Failed: a loading attempt is reported and the next config tried; a timed-out one was reported
   * already.
   */
  @Override
  public final void onAdFailedToLoad(LoadError loadError) {
    if (attempt.state == 1 || attempt.state == 2) {
      // This is read before the state becomes 4, because the branch below depends on it.
      boolean loading = attempt.state == 1;
      // The failed adapter is destroyed whether it was loading or had timed out.
      attempt.adapter.destroy();
      attempt.state = 4;
      // Example: an attempt in state 1 goes through onLoadFailed with this config and error. An
      // attempt in state 2 goes straight to loadNextAdapter.
      if (loading) {
        loader.onLoadFailed(config, loadError);
      } else {
        loader.loadNextAdapter();
      }
    }
  }

  @Override
  public final void onAdClicked() {
    // Clicks are reported whatever the attempt's state.
    MediationReporter.getInstance().reportClicked(loader.placementId);
  }
}
