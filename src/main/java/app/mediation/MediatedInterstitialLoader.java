/*
 * Drives interstitial mediation for one placement tied to an activity. Configs from the ad
 * response fill pending, and loadNext draws them one at a time, builds each network's adapter,
 * wraps it in an InterstitialLoader added to interstitialQueue.k and requests an ad with a load
 * timeout; interstitialQueue.l later holds the loaded winner. Failures and timeouts call loadNext
 * again until a load succeeds, a wait is posted, or failure reaches the dispatcher. Teardown goes
 * through scheduleDestroy, which release also uses.
 */
package app.mediation;

import app.adapter.AdapterWrapper;
import app.api.AdId;
import app.ads.Names;
import app.ads.RemoteSettings;
import app.ads.SettingsHolder;
import app.ads.PausableTask;
import app.ads.TaskWrapper;
import app.core.AppUtil;
import app.core.ThreadUtil;
import app.model.AdConfig;
import app.network.AdapterType;
import app.reflect.Reflection;
import app.util.AdManager;

import cleanup.ActivityBoundResource;

import android.app.Activity;
import android.util.Log;

import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediatedInterstitialLoader implements ActivityBoundResource {
  public static final int INITIAL = 0;
  public final String placementId;
  public final AdId listener;
  public final MediationState interstitialQueue;
  public final TaskWrapper dispatcher;
  public final ListenerEntry lifecycleCallback;
  public boolean destroyed;
  public final TaskWrapper pending = new TaskWrapper(3);
  public final Activity activity;
  /**
   * Ensures at most one wait task per loader.
   */
  public boolean loadScheduled;
  /**
   * Cleared by InterstitialLoader after a NO_FILL; then configs with flag 8 use altAdUnitId.
   */
  public boolean preferPrimary = true;
  /**
   * Set while the activity is paused (an AdManager entry of kind 0); task is the work halted
   * meanwhile, if any.
   */
  public boolean paused;
  public PausableTask task;

  public MediatedInterstitialLoader(
          Activity activity, AdId adListener, String placementId, TaskWrapper dispatcher) {
    this.destroyed = false;
    this.interstitialQueue = new MediationState(10);
    this.activity = activity;
    this.listener = adListener;
    this.placementId = placementId;
    this.dispatcher = dispatcher;
    lifecycleCallback = new ListenerEntry(1, this);
    // Registered with AdManager for the activity; InterstitialTask kind 1 removes it from
    // AdManager's listener sets again.
    AdManager.register(activity, lifecycleCallback);
  }

  public static void loadNext(MediatedInterstitialLoader loader) {
    AdConfig adConfig;
    MediationState queue;
    AdapterWrapper adapterWrapper;
    // Each pass returns, breaks out with an adapter, or reports ADAPTER_NOT_FOUND and draws again,
    // so configs without an adapter are skipped without recursion.
    while (true) {
      MediationState current = loader.interstitialQueue;
      // Once queue.j_2 is set no further adapter is requested.
      if (current.j_2) {
        return;
      }
      Iterator it = ((ArrayList) current.k).iterator();
      // One LOADING or LOADED interstitial stops the draw; LOADING_TIMEOUT ones don't, so a slow
      // network can be overtaken.
      while (it.hasNext()) {
        InterstitialState interstitialState = ((InterstitialLoader) it.next()).state;
        if (interstitialState == InterstitialState.LOADING
                || interstitialState == InterstitialState.LOADED) {
          return;
        }
      }
      adConfig = (AdConfig) loader.pending.pickWeighted();
      queue = loader.interstitialQueue;
      if (adConfig == null) {
        // With no config left, a timed-out load still gets a chance: InterstitialTask kind 2 is
        // posted after medinwati (default 10000) to decide then.
        Iterator it2 = ((ArrayList) queue.k).iterator();
        while (it2.hasNext()) {
          if (((InterstitialLoader) it2.next()).state == InterstitialState.LOADING_TIMEOUT) {
            if (!loader.loadScheduled) {
              loader.loadScheduled = true;
              RemoteSettings settings = SettingsHolder.instance;
              long waitTime = RemoteSettings.getLong("medinwati", 10000);
              ThreadUtil.postDelayed(
                      new InterstitialTask(loader, 2), waitTime);
            }
            return;
          }
        }
        // Example: pool empty and queue [A DESTROYED, B DESTROYED] means nothing can still load:
        // entry state 4, teardown posted, onAdFailedToLoad(1).
        MediationReporter reporter = MediationReporter.getInstance();
        String placementId = loader.placementId;
        synchronized (reporter) {
          ReportEntry entry = reporter.getEntry(placementId);
          if (entry != null) {
            entry.state = 4;
            reporter.saveEntry(entry);
          }
        }
        loader.scheduleDestroy();
        loader.dispatcher.onAdFailedToLoad(1);
        return;
      }
      adapterWrapper = null;
      // Same adapter choice as for banners, except case 4 has an interstitial adapter here.
      if ((adConfig.flags & 1) == 1) {
        int network = adConfig.getNetwork();
        AppBrainInterstitialAdapter adapter;
        switch (AdapterTypeMap.networkMap[AdapterType.ordinal(network)]) {
          case 1:
            adapter = new AppBrainAppBrainInterstitialAdapter();
            break;
          case 2:
            adapter = (AppBrainInterstitialAdapter) Reflection.newInstance(
                    "com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
            break;
          case 3:
            adapter = (AppBrainInterstitialAdapter) Reflection.newInstance(
                    "com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
            break;
          case 4:
            adapter = (AppBrainInterstitialAdapter) Reflection.newInstance(
                    "com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter");
            break;
          case 5:
            adapter = (AppBrainInterstitialAdapter) Reflection.newInstance(
                    "com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
            break;
          case 6:
            adapter = (AppBrainInterstitialAdapter) Reflection.newInstance(
                    "com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
            break;
          default:
            adapter = null;
            break;
        }
        if (adapter != null) {
          adapterWrapper = new AdapterWrapper(adapter, network, 17);
        }
      }
      if (adapterWrapper != null) {
        break;
      }
      MediationReporter reporter2 = MediationReporter.getInstance();
      LoadError loadError =
              LoadError.ADAPTER_NOT_FOUND;
      reporter2.reportFailure(loader.placementId, adConfig.info, loadError);
    }
    // Each interstitial gets its own session holding this loader as l and the config as k, read
    // back by InterstitialLoader.
    MediationState session = new MediationState();
    session.l = loader;
    session.k = adConfig;
    Activity activity = loader.activity;
    InterstitialLoader interstitialLoader =
            new InterstitialLoader(activity, adapterWrapper, adConfig, session);
    if (queue.j_2) {
      AppUtil.reportMessage("Interstitial already shown");
    } else {
      ((ArrayList) queue.k).add(interstitialLoader);
    }
    if (interstitialLoader.state != null) {
      return;
    }
    // Set before the request; onLoadFailed below accepts only LOADING or LOADING_TIMEOUT.
    interstitialLoader.state = InterstitialState.LOADING;
    Log.println(
            Log.DEBUG,
            "AppBrain",
            "Requesting mediated interstitial from " + Names.networkName(adConfig.getNetwork()));
    // Primary or alternate ad unit, chosen as for banners.
    String adUnitId =
            (loader.preferPrimary || (adConfig.flags & 8) != 8) ? adConfig.adUnitId : adConfig.altAdUnitId;
    try {
      ((AppBrainInterstitialAdapter) adapterWrapper.adapter)
              .requestInterstitialAd(activity, adUnitId, interstitialLoader);
    } catch (Throwable th) {
      // A throwing request is logged and failed as ERROR, which destroys this interstitial and
      // reenters loadNext; no timeout is posted for it.
      Log.println(
              Log.INFO,
              "AppBrain",
              "Error requesting interstitial: "
                      + Names.networkName(adapterWrapper.network)
                      +
                      ", " + th);
      interstitialLoader.onLoadFailed(LoadError.ERROR);
      return;
    }
    // The load timeout is posted only after the request call returned normally.
    ThreadUtil.postDelayed(new InterstitialTimeoutTask(interstitialLoader, 0), interstitialLoader.loadTimeout);
  }

  public final void scheduleDestroy() {
    // Teardown is posted as InterstitialTask kind 1 instead of running inline; that task sets
    // destroyed, so repeat calls tear down once.
    ThreadUtil.post(new InterstitialTask(this, 1));
  }

  /**
   * The activity is gone: the loader and its adapters go too.
   */
  @Override
  public final void release() {
    scheduleDestroy();
  }
}
