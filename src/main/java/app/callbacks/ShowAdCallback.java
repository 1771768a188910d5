/*
 * Tracks the app-open ad's full-screen state. isShowingAd is static, so it is shared by every
 * manager, while appOpenAd is cleared only on the manager given here. kind is stored, but neither
 * callback reads it.
 */
package app.callbacks;

import android.util.Log;

import app.ui.AppOpenAdManager;

import com.google.android.gms.internal.ads.A6;

/**
 * Full-screen callback of the app-open ad (kind 1): marks the ad as showing, and on dismissal
 * drops it, so the next start loads a new one.
 */
public final class ShowAdCallback implements A6.ContentCallback {
    public final int kind;
    public final AppOpenAdManager manager;

    public ShowAdCallback(int kind, AppOpenAdManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("ZDNPLX_ADS_OP", "appOpen ad showed");
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("ZDNPLX_ADS_OP", "appOpen ad dismissed");
        manager.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
    }
}
