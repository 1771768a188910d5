/*
 * Tracks whether any of the app's activities is showing and times the session kept in a
 * SessionTimer. Mode 0 adds the given activity and any other mode removes it. Every read and write
 * of the timer happens while holding the timer's monitor. The add that makes the set non-empty
 * starts or resumes timing, and the removal that empties it adds the elapsed span to the active
 * time and records the pause.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;

public final class ActivityEventTask implements Runnable {

        public final int mode;
        public final SessionTimer tracker;
        public final Activity activity;

        public ActivityEventTask(SessionTimer tracker, Activity activity, int mode) {
            this.mode = mode;
            this.tracker = tracker;
            this.activity = activity;
        }

        @Override
        public void run() {
            switch (mode) {
                case 0: {
                    boolean active;
                    synchronized (tracker) {
                        boolean hadActivities = tracker.hasActivities();
                        tracker.activities.add(activity);
                        // Only the add that turns an empty set non-empty counts as becoming
                        // active. Adding a second activity, or one already in the set, leaves the
                        // timing alone.
                        active = !hadActivities;
                        if (active) {
                            long now = SystemClock.elapsedRealtime();
                            // Check if we want to reset the session
                            boolean reset = tracker.wallClockStart != 0 && tracker.lastPauseTime != -1
                                    && tracker.lastPauseTime < now - 1000 * 60 * 30L;
                            // A new session starts when none has begun yet, or when the last pause
                            // is older than 30 minutes (1,800,000 ms). For example, a pause at
                            // 100,000 and a resume at 2,000,000 resets activeTime to 0.
                            if (tracker.wallClockStart == 0 || reset) {
                                // Reset the session
                                tracker.wallClockStart = System.currentTimeMillis();
                                tracker.activeTime = 0;
                            }

                            // Mark the last resume and pause time
                            tracker.lastResumeTime = now;
                            tracker.lastPauseTime = -1;
                        }
                    }
                    break;
                }
                default: {
                    boolean inactive;
                    synchronized (tracker) {
                        boolean hadActivities = tracker.hasActivities();
                        tracker.activities.remove(activity);
                        // Inactive only when this removal emptied a set that had entries, so
                        // removing an activity that is not in the set never records a second
                        // pause.
                        inactive = hadActivities && !tracker.hasActivities();
                        if (inactive) {
                            long now = SystemClock.elapsedRealtime();
                            // Now we became inactive. Calculate the difference to last resume.
                            tracker.accumulateActive(now);

                            tracker.lastResumeTime = -1;
                            tracker.lastPauseTime = now;
                        }
                    }
                    break;
                }
            }
        }
    }
