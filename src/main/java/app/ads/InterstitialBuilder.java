/*
 * Drives one interstitial placement through an integer state machine held in state, starting at 1
 * (idle). preload defers while a show is running (state 7), or it waits out backoff from the two
 * static DelayTracker caches keyed by ad id (state 4, with a delayed preloadRunnable on the
 * main-thread handler). Otherwise it starts a mediated load (state 2) or marks the placement ready
 * through showFromCache (state 3). show checks the same delays and readiness, posts an
 * InterstitialShowTask and enters state 5 or 6. onDismissed returns to idle and may preload again.
 * Every setState call cancels a pending delayed preload.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.LoadLimiter;
import app.core.ThreadUtil;
import app.mediation.InterstitialTask;
import app.mediation.MediatedInterstitialLoader;
import app.mediation.MediationIds;
import app.mediation.MediationSettings;
import admodel.SampleRate;
import app.api.AdId;
import api.AdListener;
import model.AdSource;
import app.support.DelayTracker;

public final class InterstitialBuilder {
    public static final DelayTracker loadDelayCache = new DelayTracker(29);
    public static final DelayTracker showDelayCache = new DelayTracker(29);
    public InterstitialOptions currentConfig;
    public final boolean debugMode;
    public final AdListener eventListener;
    public final InterstitialOptions baseConfig;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The identity of this wrapper is how onDismissed tells current callbacks from ones issued
     * before the last resetListener.
     */
    public TaskWrapper listener;
    public final SampleRate loadSample;
    public Activity activity;
    public MediatedInterstitialLoader preloadedAd;
    public final PreloadTask preloadRunnable = new PreloadTask(this, 0);
    public boolean preloading;
    /**
     * Set to the current time when preload starts a load and to 0 for an unpreloaded show;
     * BuiltInInterstitials.canShow receives it.
     */
    public long lastShowTime;
    public int state = 1;


    public InterstitialBuilder(InterstitialOptions interstitialOptions, SampleRate loadSample, AdListener adEventListener, boolean debugMode) {
        this.baseConfig = interstitialOptions;
        this.currentConfig = interstitialOptions;
        this.loadSample = loadSample;
        this.eventListener = adEventListener;
        this.debugMode = debugMode;
    }

    public final void preload() {
        this.preloading = true;
        int currentState = this.state;
        // States 2, 3, 4 and 7 mean a load is running, finished, scheduled or queued for after
        // dismissal, so the call is ignored apart from the warning.
        if (currentState != 2 && currentState != 3 && currentState != 4 && currentState != 7) {
            if (currentState == 5 || currentState == 6) {
                Log.println(4, "AppBrain", "Interstitial is showing, preload is scheduled for when interstitial is closed.");
                setState(7);
                return;
            }
            long loadDelay = loadDelayCache.getDelay(this.currentConfig.adId);
            long delay = showDelayCache.getDelay(this.currentConfig.adId);
            // The longer backoff wins, e.g. a load delay of 2000 ms and a show delay of 4500 ms
            // schedule the preload 4.5 s later in state 4.
            if (delay <= loadDelay) {
                delay = loadDelay;
            }
            if (delay > 0) {
                Log.println(4, "AppBrain", "Scheduling preload in " + (((double) delay) / 1000.0d) + " sec.");
                setState(4);
                this.handler.postDelayed(this.preloadRunnable, delay);
                return;
            }
            this.lastShowTime = System.currentTimeMillis();
            AdId adId = InterstitialOptions.validateInterstitialId(this.currentConfig.adId);
            this.currentConfig = this.baseConfig;
            // A mediated loader runs only in debug mode with a mediated id, reporting to the
            // freshly reset listener; every other case goes straight to showFromCache with no
            // analytics tag.
            if (!this.debugMode || !MediationSettings.instance.isMediated(adId)) {
                showFromCache(null);
            } else {
                setState(2);
                resetListener();
                Activity activity = this.activity;
                TaskWrapper listener = this.listener;
                String placementId = MediationIds.get().getPlacementId(adId, 1);
                MediatedInterstitialLoader loader = this.preloadedAd = new MediatedInterstitialLoader(activity, adId, placementId, listener);
                AppPrefs.INSTANCE.runInternal(new InterstitialTask(loader, 0));
            }
            return;
        }
        Log.println(5, "AppBrain", "Interstitial already preloaded, ignoring preload");
    }

    public final void setState(int newState) {
        this.handler.removeCallbacks(this.preloadRunnable);
        this.state = newState;
    }

    public final boolean show(Context context, SampleRate showSample, double skipProbability, AdSource source) {
        boolean shown;
        synchronized (this) {
            Activity found = ThreadUtil.findActivity(context);
            Activity activity = this.activity;
            // The builder binds to the first activity found from a context, and later calls are
            // checked against that same activity.
            AppUtil.checkState("InterstitialBuilder used with multiple activities", activity == null || activity == found);
            this.activity = found;
            int currentState = this.state;
            if (currentState == 2 || currentState == 4) {
                shown = false;
                Log.println(4, "AppBrain", "Interstitial is still preloading.");
            } else if (isShowing()) {
                shown = false;
                Log.println(4, "AppBrain", "Interstitial is already showing.");
            } else {
                long loadDelay = loadDelayCache.getDelay(this.currentConfig.adId);
                long delay = showDelayCache.getDelay(this.currentConfig.adId);
                if (delay <= loadDelay) {
                    delay = loadDelay;
                }
                if (delay > 0) {
                    Log.println(4, "AppBrain", "Interstitial will be ready again in " + (((double) delay) / 1000.0d) + " sec.");
                    shown = false;
                } else {
                    // isReady is read before showFromCache can move the state to 3, so a show
                    // without a prior preload ends in state 6, which onDismissed uses to decide on
                    // a forced preload.
                    boolean isReady = this.state == 3;
                    if (!isReady) {
                        Log.println(4, "AppBrain", "Interstitial is not yet preloaded. Preloading now.");
                        this.currentConfig = this.baseConfig;
                        this.lastShowTime = 0;
                        if (!showFromCache("not_preloaded")) {
                            shown = false;
                            return shown;
                        }
                    }
                    AppUtil.checkState("Wrapped listener should always be initialized", this.listener != null);
                    // Without a mediated loader, the built-in interstitials decide using showSample
                    // and lastShowTime.
                    boolean canShow = this.preloadedAd != null || BuiltInInterstitials.instance.canShow(showSample, this.lastShowTime);
                    if (canShow) {
                        setState(isReady ? 5 : 6);
                        ThreadUtil.runOnMainThread(new InterstitialShowTask(this.activity, showSample != null, this.currentConfig, this.listener, this.preloadedAd, skipProbability, source));
                    }
                    shown = canShow;
                }
            }
        }
        return shown;
    }

    public final boolean showFromCache(String prefix) {
        // The load limiter, keyed by the last_intload_time preference and loadSample, may refuse;
        // the builder then goes idle, records a failure for this ad id in the load delay cache and
        // reports through PreloadTask mode 2 on the main thread.
        if (!LoadLimiter.canLoad("last_intload_time", this.loadSample)) {
            setState(1);
            resetListener();
            loadDelayCache.recordFailure(this.currentConfig.adId);
            if (this.eventListener != null) {
                ThreadUtil.runOnMainThread(new PreloadTask(this, 2));
            }
            return false;
        }
        setState(3);
        resetListener();
        // Add the reason to the analytics parameters once
        if (!TextUtils.isEmpty(prefix) && (this.currentConfig.customAnalytics == null || !this.currentConfig.customAnalytics.contains(prefix))) {
            String str = prefix;
            if (!TextUtils.isEmpty(this.currentConfig.customAnalytics)) {
                // E.g. existing parameters "src=menu" and prefix "not_preloaded" give
                // "src=menu&not_preloaded"; the skip test above is a plain substring check.
                str = this.currentConfig.customAnalytics + "&" + prefix;
            }
            this.currentConfig = new InterstitialOptions(this.currentConfig, str);
        }
        AdId adId = this.currentConfig.adId;
        // After a permitted load, any load backoff stored for this ad id is removed under the
        // cache's own lock.
        synchronized (loadDelayCache) {
            loadDelayCache.entries.remove(adId);
        }
        if (this.eventListener != null) {
            ThreadUtil.runOnMainThread(new PreloadTask(this, 1));
        }
        return true;
    }

    public final boolean isShowing() {
        int currentState = this.state;
        return currentState == 5 || currentState == 6 || currentState == 7;
    }

    public final synchronized boolean onDismissed(TaskWrapper interstitialListener) {
        // Callbacks from a replaced listener are ignored and return false.
        if (interstitialListener != this.listener) {
            return false;
        }
        if (!isShowing()) {
            AppUtil.reportMessage("Unexpected state in onInterstitialDismissed: ".concat(Names.stateName(this.state)));
            return false;
        }
        // From state 7 a preload always follows; from state 6 it follows only if preload had been
        // requested; from state 5 the builder just returns to idle.
        int previousState = this.state;
        setState(1);
        if (previousState != 7) {
            if (previousState != 6 || !this.preloading) {
                return true;
            }
            Log.println(5, "AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
        }
        preload();
        return true;
    }

    public final void resetListener() {
        // Each new wrapper invalidates the previous one for onDismissed, and any mediated loader
        // is released with scheduleDestroy.
        this.listener = new TaskWrapper(1, this);
        MediatedInterstitialLoader loader = this.preloadedAd;
        if (loader != null) {
            loader.scheduleDestroy();
            this.preloadedAd = null;
        }
    }
}
