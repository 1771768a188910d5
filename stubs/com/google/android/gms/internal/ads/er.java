package com.google.android.gms.internal.ads;

import adlog.AdLog;

/**
 * Stand-in for the ads library's mediation listener of one adapter: k is the remote listener (hb)
 * clicks go to; n() opened, m() loaded, g(code) failed, c() closed are logged.
 */
public class er {
    public final hb k;

    public er(hb k) {
        this.k = k;
    }

    public void n() {
        AdLog.debug("Adapter called onAdOpened.");
    }

    public void m() {
        AdLog.debug("Adapter called onAdLoaded.");
    }

    public void g(int errorCode) {
        AdLog.debug("Adapter called onAdFailedToLoad with error " + errorCode + ".");
    }

    public void c() {
        AdLog.debug("Adapter called onAdClosed.");
    }
}
