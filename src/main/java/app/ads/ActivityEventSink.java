/*
 * Shared state for the activity lifecycle tasks: an executor that runs them one at a time, the set
 * of started activities and the time the app went to the background.
 */
package app.ads;

import java.util.HashSet;

import executor.SerialExecutor;

/**
 * The SDK's activity start and stop events, run in order on its own serial executor
 * (DispatchRunnable kinds 28 and 29): it keeps the started activities that are not ignored and
 * the time the last of them stopped, so that a start after a time in the background offers the
 * user-comeback interstitial events that time.
 */
public final class ActivityEventSink {
    public final SerialExecutor executor = new SerialExecutor();
    /**
     * This set is shared with the start and stop tasks. Because those tasks run in order on the
     * executor above, their updates never overlap.
     */
    public final HashSet started = new HashSet();
    /**
     * SystemClock.elapsedRealtime() when the app went to the background; -1 before it first did.
     */
    public long stoppedAt = -1;
}
