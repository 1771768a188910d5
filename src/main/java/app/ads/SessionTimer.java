package app.ads;

import java.util.HashSet;

import app.core.BackgroundTask;
import app.core.PrefsLoader;
import app.core.AppPrefs;
import executor.SerialExecutor;
import app.task.IndexedRunnable;
import app.tracking.EventTracker;

/**
 * Tracks session and lifetime foreground time across activities. Fields are guarded by this
 * object's monitor in ActivityEventTask.
 */
public final class SessionTimer {

    private static final String PREF_TOTAL_ACTIVE_TIME = "sest_totta";
    private static final long TIME_5_MINUTES = 1000 * 60 * 5;
    private static final long TIME_1_HOUR = 1000 * 60 * 60;
    public final HashSet activities = new HashSet();
    public final SerialExecutor lock = new SerialExecutor();
    public volatile boolean active;
    /**
     * Foreground time in the current session, in ms, reset when a new session starts.
     */
    public long activeTime;
    public long wallClockStart;
    // When the activity goes active, we record the current time.
    // When the event goes inactive, we add the current time since we were active.
    public long lastResumeTime = -1;
    // When the activity goes inactive, we record the current time.
    // When the event goes active again we check if the current time has been long enough
    // to be a new session.
    public long lastPauseTime = -1;
    // -1 means we don't know yet.
    public volatile long totalActiveTime = -1;

    public boolean hasActivities() {
        return !activities.isEmpty();
    }

    /**
     * Adds the time since the last resume to the session and total active time.
     */
    public void accumulateActive(long time) {
        // Precondition: lastResumeTime must hold a real resume time, not -1, or the difference is
        // meaningless.
        long timeDiff = time - lastResumeTime;
        activeTime += timeDiff;
        // The lifetime total is read from preferences on first use only. After that the in-memory
        // value is the source.
        if (totalActiveTime < 0) {
            totalActiveTime = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readLong(PREF_TOTAL_ACTIVE_TIME, 0L);
        }
        long prevTime = totalActiveTime;
        totalActiveTime += timeDiff;
        logThreshold(prevTime, totalActiveTime, TIME_5_MINUTES, "active_5m");
        logThreshold(prevTime, totalActiveTime, TIME_1_HOUR, "active_1h");
        BackgroundTask.executeOnPool(new IndexedRunnable(29, this));

        // Moving the resume mark to time means the next call counts only the time after this one.
        lastResumeTime = time;
    }

    /**
     * Fires an event only when this update crosses the threshold. For example, going from 4 to 6
     * minutes logs active_5m, while 6 to 7 minutes logs nothing.
     */
    public static void logThreshold(long prevTime, long currentTime, long threshold,
            String eventName) {
        if (prevTime < threshold && currentTime >= threshold) {
            // We hit that particular threshold the first time.
            if (FeatureState.current.isActive()) {
                TrackerProvider.getTracker().track(eventName);
            } else {
                new EventTracker(8).track(eventName);
            }
        }
    }
}
