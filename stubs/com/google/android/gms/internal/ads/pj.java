package com.google.android.gms.internal.ads;

import app.ads.AssetCacheFetcher;

/**
 * Stand-in for the connection callbacks of the ads library's service clients (kind 8: the HTTP
 * asset cache): once connected, the future gets the fetcher's client.
 */
public final class pj {
    public final AssetCacheFetcher fetcher;
    public final Yd connected;
    public final int kind;
    public final boolean flag;

    public pj(AssetCacheFetcher fetcher, Yd connected, int kind, boolean flag) {
        this.fetcher = fetcher;
        this.connected = connected;
        this.kind = kind;
        this.flag = flag;
    }

    public void onConnected() {
        connected.complete(fetcher.client);
    }
}
