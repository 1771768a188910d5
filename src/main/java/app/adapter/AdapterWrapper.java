/*
 * Pairs a network adapter with its network code and a kind code. destroy() uses the kind to pick
 * the adapter's interface for the call and turns any failure into a log line.
 */
package app.adapter;

import android.util.Log;

import app.ads.Names;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

/**
 * One network's adapter with the network it serves; kind 16 holds an AppBrainBannerAdapter, 17 an
 * AppBrainInterstitialAdapter.
 */
public final class AdapterWrapper {
  public final Object adapter;
  public final int network;
  public final int kind;

  public AdapterWrapper(Object adapter, int network, int kind) {
    this.adapter = adapter;
    this.network = network;
    this.kind = kind;
  }

  /**
   * Lets the adapter free its ad; an adapter error is only logged.
   */
  public final void destroy() {
    try {
      // Any kind other than 16 is treated as an interstitial adapter. A mismatched kind surfaces
      // as a ClassCastException, which the catch below logs like any other adapter error.
      if (kind == 16) {
        ((AppBrainBannerAdapter) adapter).onDestroy();
      } else {
        ((AppBrainInterstitialAdapter) adapter).onDestroy();
      }
    } catch (Throwable th) {
      Log.println(Log.INFO, "AppBrain", "Error destroying adapter: " + Names.networkName(network) + ", " + th);
    }
  }
}
