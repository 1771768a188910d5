/*
 * Tells, from an activity's class name, whether the SDK's activity tracking should skip that
 * activity.
 */
package app.ads;

import android.app.Activity;

/**
 * Which activities the SDK's activity events leave out: its own (com.appbrain.*, such as the
 * activity that shows its screens), so that showing an ad never counts as an app activity.
 */
public abstract class ActivityChecks {

    public static boolean isIgnored(Activity activity) {
        // The check is on the runtime class name, so a subclass declared outside that package is
        // not ignored.
        return activity.getClass().getName().startsWith("com.appbrain.");
    }
}
