package com.google.android.gms.internal.ads;

import app.ads.AssetCacheFetcher;

/**
 * Stand-in for one of the ads library's small tasks (kind 13): once the asset cache fetch is done,
 * the fetcher's client disconnects.
 */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object client = ((AssetCacheFetcher) target).client;
        if (client != null) {
            ((O6) client).disconnect();
        }
    }
}
