package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ads library's event counters that PingManager.init keeps: counts by key.
 */
public final class rl extends ConcurrentHashMap {
}
