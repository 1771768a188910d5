package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.request.LoadRequest;

/**
 * Stand-in for the ad service's banner view (AdMob's AdView), as activity_main.xml and MainActivity
 * use it: loadAd(request) loads by showing a plain labelled placeholder, destroy() destroys it.
 */
public class AdView extends TextView {
    public LoadRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows fixed text only; AdMob's loadAd requests an ad over the network instead.
     */
    public void loadAd(LoadRequest request) {
        this.request = request;
        setText("Banner ad (placeholder)");
        setBackgroundColor(0xFFE0E0E0);
    }

    public void destroy() {
        request = null;
        setText(null);
        setBackground(null);
    }
}
