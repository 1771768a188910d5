package com.appbrain.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import adcallbacks.AdCallback;

import app.ads.BannerController;
import app.ads.InterstitialConfig;
import app.ads.InterstitialParams;
import app.ads.MultiListener;
import app.api.AdId;
import app.banner.BannerSize;
import app.banner.BannerView;
import app.widget.BannerHost;

/**
 * Mediates the SDK's own banner: a BannerView with its controller loads the ad, and the outcome
 * reaches the callback through a MultiListener.
 */
public final class AppBrainAppBrainBannerAdapter implements AppBrainBannerAdapter {
  public BannerView bannerView;

  @Override
  public final boolean loadBanner(Context context, String adUnitId, AdCallback callback) {
    InterstitialParams params = new InterstitialParams();
    params.adId = TextUtils.isEmpty(adUnitId) ? null : new AdId(adUnitId, false);
    params.ad = new MultiListener(22, callback);
    params.preloadId = BannerSize.STANDARD;
    params.showId = BannerSize.STANDARD;
    // Sampled as a mediated banner ("bmedsample").
    params.skippable = true;
    bannerView = new BannerView(context);
    new BannerController(new BannerHost(bannerView), new InterstitialConfig(params)).load();
    return true;
  }

  @Override
  public final View getBannerView() {
    return bannerView;
  }

  @Override
  public final void onDestroy() {
    bannerView = null;
  }
}
