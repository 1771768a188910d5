package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import adcallbacks.AdCallback;

/**
 * A network's banner as mediation drives it: loadBanner returns whether the request was taken,
 * getBannerView gives the view to show once the callback heard it loaded.
 */
public interface AppBrainBannerAdapter {
  boolean loadBanner(Context context, String adUnitId, AdCallback callback);

  View getBannerView();

  void onDestroy();
}
