package com.torleza.soundboard;

import android.app.Application;

import app.core.AppPrefs;
import app.ui.AppOpenAdManager;

import com.revenuecat.purchases.Purchases;

/**
 * The application: starts the ad SDK, the billing service and the app-open ad manager before any
 * activity opens.
 */
public class MyApplication extends Application {
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.start(this);
        Purchases.configure(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }
}
