package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.request.LoadRequest;

/**
 * Stand-in for the ad service's app-open ad (AdMob's AppOpenAd): a(...) loads one at once and hands
 * it to the load callback; b(activity) shows a plain labelled full-screen placeholder, which a tap
 * closes, and reports both to the callback in b.j.
 */
public final class A6 {
    public interface LoadCallback {
        void onAdLoaded(A6 ad);

        void onAdFailedToLoad(String error);
    }

    public interface ContentCallback {
        void onAdShowedFullScreenContent();

        void onAdDismissedFullScreenContent();
    }

    public static final class Content {
        public ContentCallback j;
    }

    public final Content b = new Content();
    public final String adUnitId;

    public A6(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new A6(adUnitId));
    }

    public void b(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("App-open ad (placeholder): " + adUnitId);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (b.j != null) {
                b.j.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (b.j != null) {
            b.j.onAdShowedFullScreenContent();
        }
    }
}
