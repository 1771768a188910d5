/*
 * Receives the app-open ad's load result and writes it straight into the manager's fields.
 */
package app.callbacks;

import android.util.Log;

import app.ui.AppOpenAdManager;

import com.google.android.gms.internal.ads.A6;

import java.util.Date;

/**
 * Load callback of the app-open ad: keeps the loaded ad and its load time in the manager, which
 * shows it on the next start.
 */
public final class OpenAdLoadHandler implements A6.LoadCallback {
    public final AppOpenAdManager manager;

    public OpenAdLoadHandler(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(A6 ad) {
        Log.d("ZDNPLX_ADS_OP", "appOpen ad loaded");
        manager.appOpenAd = ad;
        // The time is in milliseconds since the epoch, the same scale as System.currentTimeMillis,
        // so it can be compared with a later time to judge the ad's age.
        manager.loadTimeMillis = new Date().getTime();
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        // A failure only logs, so any ad the manager already holds stays in place.
        Log.d("ZDNPLX_ADS_OP", "appOpen ad failed to load: " + error);
    }
}
