/*
 * Keeps each id's failure count and deadline in a long[2] entry of a shared map; both methods
 * synchronize on the tracker.
 */
package app.support;

import android.os.SystemClock;

import app.ads.BackoffMap;

/**
 * Backs off per ad id after failures: each failure in a row doubles the wait, from one second, at
 * most maxDoublings times; removing the id's entry ends the wait.
 */
public final class DelayTracker {
    public final BackoffMap entries = new BackoffMap();
    public final int maxDoublings;

    public DelayTracker(int maxDoublings) {
        this.maxDoublings = maxDoublings;
    }

    /**
     * Milliseconds left to wait for this id, 0 when none.
     */
    public final synchronized long getDelay(Object adId) {
        // entry[0] counts failures in a row, and entry[1] is the deadline on the elapsedRealtime
        // clock.
        long[] entry = (long[]) entries.get(adId);
        // elapsedRealtime is unaffected by wall-clock changes, so adjusting the clock does not
        // move the deadline.
        return entry == null ? 0 : Math.max(0, entry[1] - SystemClock.elapsedRealtime());
    }

    public final synchronized void recordFailure(Object adId) {
        long[] entry = (long[]) entries.get(adId);
        if (entry == null) {
            entry = new long[2];
            entries.put(adId, entry);
        }
        // The wait uses the count from before this failure: with maxDoublings 3, failures one to
        // five wait 1, 2, 4, 8 and 8 seconds.
        long wait = 1000L << Math.min(entry[0], maxDoublings);
        entry[0]++;
        entry[1] = SystemClock.elapsedRealtime() + wait;
    }
}
