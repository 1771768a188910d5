/*
 * start creates the singleton and registers it for activity lifecycle callbacks; from then on the
 * dispatcher calls track as activities are created. The three fields hold event, session-timing
 * and start state that every activity shares.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.proto.AlertData;
import common.ActivityStartState;

/**
 * The SDK's activity lifecycle monitor, the target of ActivityLifecycleDispatcher kind 1: the
 * session timer, the activity start and stop events, and the remote alert for each new activity.
 */
public final class LifecycleMonitor {
    public static LifecycleMonitor instance;
    public final ActivityEventSink events = new ActivityEventSink();
    public final SessionTimer sessionTimer = new SessionTimer();
    public final ActivityStartState startState = new ActivityStartState();

    /**
     * Part of the SDK's start: registers the monitor's callbacks once and starts reading the
     * install referrer.
     */
    public static synchronized void start(Application application) {
        // The method holds the class lock, so repeated or concurrent starts register the callbacks
        // only once.
        if (instance != null) {
            return;
        }
        instance = new LifecycleMonitor();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(1, instance));
        // The returned store is not kept; calling getInstance is enough to create it.
        InstallReferrerStore.getInstance(application);
    }

    /**
     * Runs on the main thread as an activity is created: a remote alert waiting to be shown is
     * shown in it once its creation is done and the main looper idles (AlertIdleHandler).
     */
    public final void track(Activity activity, boolean created) {
        // Only creation events count, and activities that ActivityChecks ignores never receive an
        // alert.
        if (!created || ActivityChecks.isIgnored(activity)) {
            return;
        }
        AlertProvider provider = AlertProvider.instance;
        AlertData alert = provider.getAlert();
        // A null alert means nothing is waiting, and no idle handler is added.
        if (alert != null) {
            Looper.myQueue().addIdleHandler(new AlertIdleHandler(activity, alert, provider));
        }
    }
}
