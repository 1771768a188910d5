/*
 * Follows one mediated interstitial adapter through InterstitialState and receives its callbacks.
 * Each callback passes checkState first, which drops the event unless the current state is
 * allowed, then updates the state, reports to MediationReporter and informs the owning
 * MediatedInterstitialLoader (session.l) and its dispatcher. The session also holds the ad config
 * (session.k) and the clicked flag j_2. Load failures hand control back to loadNext so the next
 * network is tried.
 */
package app.mediation;

import app.adapter.AdapterWrapper;
import app.ads.Names;
import app.ads.RemoteSettings;
import app.ads.SettingsHolder;
import app.callbacks.InterstitialCallbacks;
import app.core.AppUtil;
import app.core.ThreadUtil;
import app.model.AdConfig;
import app.stats.AdInfo;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import java.util.ArrayList;
import java.util.EnumSet;

public final class InterstitialLoader implements InterstitialCallbacks {
  public final MediationState session;
  public final AdapterWrapper adapterHolder;
  public final long loadTimeout;
  public final long showTimeout;
  public final AdConfig adSpec;
  /**
   * Null until loadNext sets LOADING; also written by InterstitialTimeoutTask.
   */
  public InterstitialState state;

  public InterstitialLoader(
          Context context, AdapterWrapper adapterHolder, AdConfig adSpec, MediationState session) {
    this.adapterHolder = adapterHolder;
    this.adSpec = adSpec;
    this.session = session;
    RemoteSettings settings = SettingsHolder.instance;
    // Load and show timeouts come from remote settings, defaulting to 5000 and 3000.
    loadTimeout = RemoteSettings.getLong("medinloti", 5000);
    showTimeout = RemoteSettings.getLong("medinshoti", 3000);
  }

  public final void onLoadFailed(LoadError loadError) {
    // A load failure that arrives while opening counts as an open failure.
    if (this.state == InterstitialState.OPENING) {
      onOpenFailed(loadError);
    } else if (
            checkState(
                    EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT),
                    "failed to load: " + loadError)) {
      // Destroyed before loadNext runs, since loadNext stops while any queued interstitial is
      // LOADING or LOADED.
      destroy();
      MediationState session = this.session;
      MediatedInterstitialLoader loader = (MediatedInterstitialLoader) session.l;
      // After a NO_FILL, configs with flag 8 use altAdUnitId instead of adUnitId on later tries.
      if (loadError == LoadError.NO_FILL) {
        loader.preferPrimary = false;
      }
      MediationReporter reporter = MediationReporter.getInstance();
      AdInfo info = ((AdConfig) session.k).info;
      reporter.reportFailure(loader.placementId, info, loadError);
      MediatedInterstitialLoader.loadNext(loader);
    }
  }

  public final boolean checkState(EnumSet enumSet, String event) {
    // The main-thread result goes to AppUtil.checkState; either way the event is logged, and it is
    // accepted only if the current state is in enumSet. Example: "closed" while LOADED returns
    // false and logs the message followed by ", but ignoring because of unexpected state: LOADED".
    AppUtil.checkState(
            "Not on UI thread when expected to!",
            ThreadUtil.isMainThread());
    String message = "Mediated interstitial from " + Names.networkName(this.adSpec.getNetwork()) + " " +
            event;
    boolean contains = enumSet.contains(this.state);
    StringBuilder append;
    if (contains) {
      Log.println(Log.DEBUG, "AppBrain", message);
      return true;
    }
    append = new StringBuilder();
     append.append(message);
     append.append(", but ignoring because of unexpected state: ");
     append.append(this.state);
    Log.println(Log.DEBUG, "AppBrain",  append.toString());
    return false;
  }

  public final void onOpenFailed(LoadError loadError) {
    if (checkState(EnumSet.of(InterstitialState.OPENING), "failed to open: " + loadError)) {
      destroy();
      MediationState session = this.session;
      MediationReporter reporter = MediationReporter.getInstance();
      String placementId =
              ((MediatedInterstitialLoader) session.l).placementId;
      AdInfo info = ((AdConfig) session.k).info;
      // The entry is read, given the error code and info, marked state 4 and saved under the
      // reporter's lock, so no other locked update slips between getEntry and saveEntry;
      // afterwards the whole mediated loader is torn down, not just this adapter.
      synchronized (reporter) {
        ReportEntry entry = reporter.getEntry(placementId);
        if (entry != null) {
          entry.record(loadError.code, info);
          entry.state = 4;
          reporter.saveEntry(entry);
        }
      }
      ((MediatedInterstitialLoader) session.l).scheduleDestroy();
    }
  }

  public final void onLoaded() {
    if (checkState(
            EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT), "loaded")) {
      InterstitialState loaded = this.state = InterstitialState.LOADED;
      MediationState session = this.session;
      MediatedInterstitialLoader mediatedInterstitialLoader =
              (MediatedInterstitialLoader) session.l;
      MediationState queue = mediatedInterstitialLoader.interstitialQueue;
      int index = 0;
      // Read before queue.l changes, so the dispatcher hears onAdLoaded only for the first
      // interstitial to load.
      boolean alreadyLoaded = queue.l != null;
      // When queue.j_2 is set the queue is left as is and only a message is reported.
      if (queue.j_2) {
        AppUtil.reportMessage("Interstitial already shown");
      } else {
        // Keep the first loaded interstitial and destroy the ones queued after it
        ArrayList loaders = (ArrayList) queue.k;
        int size = loaders.size();
        InterstitialLoader first = null;
        // The earliest LOADED entry wins and every entry after it is destroyed. Example: with [A,
        // B], B loads first and becomes queue.l; if A, left in LOADING_TIMEOUT, loads later, A
        // wins and B is destroyed, without a second onAdLoaded.
        while (index < size) {
          InterstitialLoader candidate = (InterstitialLoader) loaders.get(index);
          index++;
          if (first != null) {
            candidate.destroy();
            continue;
          }
          if (candidate.state == loaded) {
            first = candidate;
          }
        }
        queue.l = first;
      }
      MediationReporter reporter = MediationReporter.getInstance();
      AdInfo info = ((AdConfig) session.k).info;
      reporter.reportLoaded(mediatedInterstitialLoader.placementId, info);
      if (!alreadyLoaded) {
        mediatedInterstitialLoader.dispatcher.onAdLoaded();
      }
    }
  }

  public final void onOpened() {
    if (checkState(EnumSet.of(InterstitialState.OPENING), "opened")) {
      this.state = InterstitialState.OPENED;
      MediationState session = this.session;
      MediationReporter reporter = MediationReporter.getInstance();
      MediatedInterstitialLoader loader = (MediatedInterstitialLoader) session.l;
      AdInfo info = ((AdConfig) session.k).info;
      reporter.reportOpened(loader.placementId, info);
      loader.dispatcher.onAdOpened();
    }
  }

  public final void onClosed() {
    if (checkState(
            EnumSet.of(InterstitialState.OPENING, InterstitialState.OPENED), "closed")) {
      destroy();
      MediationState session = this.session;
      MediationReporter instance = MediationReporter.getInstance();
      MediatedInterstitialLoader loader = (MediatedInterstitialLoader) session.l;
      instance.reportClosed(loader.placementId);
      loader.scheduleDestroy();
      // The clicked flag set by onClicked on this session is passed on at close.
      boolean clicked = session.j_2;
      loader.dispatcher.onAdClosed(clicked);
    }
  }

  public final void onClicked() {
    // A click during OPENING first moves the state to OPENED, so the check below passes.
    if (this.state == InterstitialState.OPENING) {
      this.state = InterstitialState.OPENED;
    }
    if (checkState(EnumSet.of(InterstitialState.OPENED), "clicked")) {
      MediationState session = this.session;
      session.j_2 = true;
      MediationReporter reporter = MediationReporter.getInstance();
      MediatedInterstitialLoader loader = (MediatedInterstitialLoader) session.l;
      reporter.reportClicked(loader.placementId);
      loader.dispatcher.onAdClicked();
    }
  }

  public final void destroy() {
    // Runs once: the state turns DESTROYED before the adapter is told, so later calls and
    // callbacks are ignored, and an exception from onDestroy is only logged.
    if (this.state !=
            InterstitialState.DESTROYED) {
      Log.println(
              Log.DEBUG,
              "AppBrain",
              "Destroying mediated interstitial from " +
                      Names.networkName( this.adSpec
                              .getNetwork()));
      this.state = InterstitialState.DESTROYED;
      AdapterWrapper wrapper = this.adapterHolder;
      try {
        ((AppBrainInterstitialAdapter) wrapper.adapter)
                .onDestroy();
      } catch (Throwable e) {
        Log.println(
                Log.INFO,
                "AppBrain",
                "Error destroying interstitial: "
                        + Names.networkName(wrapper.network)
                        + ", "
                        + e);
      }
    }
  }
}
