package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import app.ads.LifecycleMonitor;
import app.ads.RemoteLogger;
import app.ads.ScaleHolder;

import java.util.concurrent.atomic.AtomicReference;

public final class AppPrefs {
  public static final AppPrefs INSTANCE = new AppPrefs();
  public final PrefsLoader sdkPrefs;
  public final PrefsLoader intPrefs;
  public final PrefsLoader extPrefs;
  public volatile int initState;
  public final ScaleHolder intQueue;
  public final ScaleHolder extQueue;

  public AppPrefs() {
    PrefsLoader sdkLoader = new PrefsLoader(this, "ab_sdk_pref");
    sdkPrefs = sdkLoader;
    PrefsLoader intLoader = new PrefsLoader(this, "ab_pref_int");
    intPrefs = intLoader;
    PrefsLoader extLoader = new PrefsLoader(this, "ab_pref_ext");
    extPrefs = extLoader;
    ScaleHolder intQueue = new ScaleHolder(this);
    this.intQueue = intQueue;
    ScaleHolder extQueue = new ScaleHolder(this);
    this.extQueue = extQueue;
    new AtomicReference<>();
    // State 1 means init has not run; the run methods log a message but still proceed.
    initState = 1;
  }

  /**
   * The SDK's start, from Application.onCreate; later calls do nothing. It sets the application
   * context and the error logger, starts loading the prefs and starts the lifecycle monitor, which
   * registers the activity lifecycle callbacks. The prefs load and the manifest checks run in
   * app.ads.TaskRunnable kind 4, which throws when the manifest lacks what the SDK needs.
   */
  public static synchronized void start(Application application) {
    if (INSTANCE.initState != 1) {
      return;
    }
    AppUtil.appContext = application.getApplicationContext();
    AppUtil.logger = new RemoteLogger();
    new app.ads.TaskRunnable(4, new app.ads.SdkSetup(INSTANCE)).run();
    LifecycleMonitor.start(application);
  }

  /**
   * Loads the three prefs files on the pool; meanwhile readers wait for them (state 2).
   */
  public final void load() {
    initState = 2;
    BackgroundTask.executeOnPool(new app.ads.TaskRunnable(8, this));
  }

  public final void runExternal(Runnable action) {
    int state = initState;
    if (state == 1) {
      AppUtil.logMessage("AppBrainPrefs init not called");
    }
    // While the queue is pending the action is queued; otherwise it runs now.
    if (ScaleHolder.enqueueIfPending(extQueue, action)) {
      return;
    }

    // The action runs inline off the main thread and is moved to the pool on it.
    if (ThreadUtil.isMainThread()) {
      BackgroundTask.executeOnPool(action);
    } else {
      action.run();
    }
  }

  public final void runInternal(Runnable action) {
    if (initState == 1) {
      AppUtil.logMessage("AppBrainPrefs init not called");
    }
    if (ScaleHolder.enqueueIfPending(intQueue, action)) {
      return;
    }

    ThreadUtil.execute(action);
  }

  /**
   * apply is used on the main thread to avoid blocking; elsewhere commit writes synchronously.
   */
  public static void applyOrCommit(SharedPreferences.Editor editor) {
    if (ThreadUtil.isMainThread()) {
      editor.apply();
    } else {
      editor.commit();
    }
  }
}
