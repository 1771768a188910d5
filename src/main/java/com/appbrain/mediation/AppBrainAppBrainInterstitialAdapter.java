package com.appbrain.mediation;

import android.content.Context;
import android.text.TextUtils;

import app.ads.InterstitialBuilder;
import app.ads.InterstitialOptions;
import app.ads.TaskWrapper;
import app.api.AdOptions;
import app.callbacks.InterstitialCallbacks;

/**
 * Mediates the SDK's own interstitials: an unmediated InterstitialBuilder for the config's ad unit
 * id loads and shows the ad, and its events reach the callbacks through a TaskWrapper (kind 14, an
 * InterstitialLoader's listener).
 */
public final class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
  public Context context;
  public InterstitialBuilder builder;

  @Override
  public final void requestInterstitialAd(Context context, String adUnitId, InterstitialCallbacks callbacks) {
    this.context = context;
    AdOptions options = new AdOptions();
    options.setAdId(TextUtils.isEmpty(adUnitId) ? null : adUnitId);
    this.builder = new InterstitialBuilder(new InterstitialOptions(options), null, new TaskWrapper(14, callbacks), false);
    this.builder.preload();
  }

  @Override
  public final boolean showInterstitial() {
    return builder.show(context, null, 0.0d, null);
  }

  @Override
  public final void onDestroy() {
    builder = null;
  }
}
