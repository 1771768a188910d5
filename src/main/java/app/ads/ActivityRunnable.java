/*
 * Runnable that asks the shared fallback InterstitialManager to show an interstitial for the given
 * activity, passing an AlertMatcher built from that activity's class name. The matcher's flag is
 * true only when mode is 0.
 */
package app.ads;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public ActivityRunnable(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 and every other value differ only in the matcher flag, which AlertMatcher.matches
        // compares against the filter's enabled setting.
        switch (this.mode) {
            case 0:
                InterstitialManager interstitialManager = InterstitialManager.fallback;
                Activity activity = this.activity;
                interstitialManager.showInterstitial(activity, 2, new AlertMatcher(activity, true));
                return;
            default:
                InterstitialManager interstitialManager2 = InterstitialManager.fallback;
                Activity activity2 = this.activity;
                interstitialManager2.showInterstitial(activity2, 2, new AlertMatcher(activity2, false));
                return;
        }
    }
}
