package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's flag list, with the flags this project reads: the HTTP asset
 * cache's timeout in ms (x4), and the ping deadline (ud, none by default) and interval in ms (vd)
 * that PingManager.init takes.
 */
public final class d8 {
    public static final Y7 x4 = new Y7("http_assets_cache_timeout_ms", 10000);
    public static final Y7 ud = new Y7("ping_deadline_ms", Long.MAX_VALUE);
    public static final Y7 vd = new Y7("ping_interval_ms", 60000L);
}
