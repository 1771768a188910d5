package com.appbrain.mediation;

import android.content.Context;

import app.callbacks.InterstitialCallbacks;

/**
 * A network's interstitial as mediation drives it: request, show once loaded, destroy.
 */
public interface AppBrainInterstitialAdapter {
  void requestInterstitialAd(Context context, String adUnitId, InterstitialCallbacks callbacks);

  boolean showInterstitial();

  void onDestroy();
}
