/*
 * Gates an action by time and by chance, and records the time only when the action is allowed.
 */
package app.core;

import admodel.SampleRate;

/**
 * Limits interstitial loads and shows by a SampleRate: at most one per interval seconds, the last
 * time kept in the sdk prefs under the given key, and each one only with probability rate.
 */
public abstract class LoadLimiter {
    /**
     * A null rate never limits. A passing call stores the current time under key.
     */
    public static boolean canLoad(String key, SampleRate sampleRate) {
        if (sampleRate == null) {
            return true;
        }
        PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        long now = System.currentTimeMillis();
        long last = prefs.readLong(key, 0L);
        // Example: an interval of 60 and a last time of 1,000,000 ms block calls until 1,060,000.
        // A clock set back below last skips this window entirely.
        if (now >= last && now < last + sampleRate.interval * 1000L) {
            return false;
        }
        // Math.random returns a value in [0,1), so a rate of 0.25 passes about a quarter of calls,
        // 0 passes none and 1 passes all. A rejection here stores no time.
        if (Math.random() >= sampleRate.rate) {
            return false;
        }
        PrefValue editor = new PrefValue(prefs);
        editor.putLong(key, now);
        AppPrefs.applyOrCommit(editor);
        return true;
    }
}
