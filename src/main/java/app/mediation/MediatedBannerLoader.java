/*
 * Runs mediation for a banner placement. Configs from the ad response fill requests, and
 * loadNextAdapter draws them one at a time, builds the network's adapter, asks it for a banner and
 * posts a load timeout. Each try is a BannerAdapterHolder kept in attempts; a holder still in
 * state 1 blocks a new draw, and a set currentBanner stops the chain. Failures return through
 * onLoadFailed, which reports and draws again; an empty pool ends in a wait or in failure.
 */
package app.mediation;

import app.adapter.AdapterWrapper;
import app.api.AdId;
import app.ads.MultiListener;
import app.ads.Names;
import app.ads.RemoteSettings;
import app.ads.SettingsHolder;
import app.ads.TaskWrapper;
import app.core.ThreadUtil;
import app.model.AdConfig;
import app.network.AdapterType;
import app.reflect.Reflection;
import app.timeout.LoadTimeoutTask;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediatedBannerLoader {
  public static final int NONE = 0;

  public final String placementId;
  public final long loadTimeout;
  public final long retryDelay;
  public final MultiListener dispatcher;
  public final TaskWrapper requests = new TaskWrapper(3);
  public final Context context;
  public final AdId listener;
  public final ArrayList attempts = new ArrayList();
  public boolean destroyed;
  /**
   * altAdUnitId is used only when this is false and the config has flag 8.
   */
  public boolean preferPrimary = true;
  /**
   * Kind 1 task: when run it restarts the slot's load.
   */
  public final BannerTimeoutTask timeoutTask = new BannerTimeoutTask(this, 1);
  /**
   * Ensures at most one wait task is posted per loader.
   */
  public boolean loading;
  public AdapterWrapper currentBanner;

  public MediatedBannerLoader(
          Context context, AdId listener, String placementId, MultiListener dispatcher) {
    this.context = context;
    this.listener = listener;
    this.placementId = placementId;
    this.dispatcher = dispatcher;
    RemoteSettings settings = SettingsHolder.instance;
    // Defaults 5000 for the load timeout and 60000 for retryDelay when remote settings lack them.
    loadTimeout = RemoteSettings.getLong("medbaloti", 5000);
    retryDelay = RemoteSettings.getLong("medbarefti", 60000);
  }

  public final void onLoadFailed(AdConfig adConfig, LoadError loadError) {
    Log.println(
            Log.DEBUG,
            "AppBrain",
            "Failed to load mediated banner from "
                    + Names.networkName(adConfig.getNetwork())
                    + ": "
                    + loadError);
    MediationReporter.getInstance().reportFailure(placementId, adConfig.info, loadError);
    loadNextAdapter();
  }

  public final void loadNextAdapter() {
    // Nothing is drawn once a banner is in place.
    if (this.currentBanner == null) {
      Iterator it = this.attempts.iterator();
      int i = 0;
      // An attempt still in state 1 blocks a new draw, so no second adapter starts beside a
      // pending one.
      while (it.hasNext()) {
        if (((BannerAdapterHolder) it.next()).state == 1) {
          i = 1;
          break;
        }
      }
      if (i == 0) {
        // A null pick means no config is left to try.
        AdConfig adConfig = (AdConfig) this.requests.pickWeighted();
        AdapterWrapper adapterWrapper = null;
        if (adConfig == null) {
          Iterator it2 = this.attempts.iterator();
          i = 0;
          while (it2.hasNext()) {
            if (((BannerAdapterHolder) it2.next()).state == 2) {
              i = 1;
              break;
            }
          }
          // Attempts in state 2 get one wait of medbawati (default 5000), after which
          // BannerTimeoutTask gives up if currentBanner is still null; with none, failure is
          // reported at once and a null view attached.
          if (i != 0) {
            if (!this.loading) {
              this.loading = true;
              RemoteSettings settings = SettingsHolder.instance;
              ThreadUtil.postDelayed(
                      new BannerTimeoutTask(this, 0),
                      RemoteSettings.getLong("medbawati", 5000));
            }
          } else {
            MediationReporter reporter = MediationReporter.getInstance();
            String placementId = this.placementId;
            synchronized (reporter) {
              ReportEntry entry = reporter.getEntry(placementId);
              if (entry != null) {
                entry.state = 4;
                reporter.saveEntry(entry);
              }
            }
            this.dispatcher.attachView(null);
          }
        } else {
          Log.println(
                  Log.DEBUG,
                  "AppBrain",
                  "Loading mediated banner from " + Names.networkName(adConfig.getNetwork()));
          // Only configs with flag bit 1 get an adapter; the rest fail with ADAPTER_NOT_FOUND and
          // onLoadFailed draws the next one.
          if ((adConfig.flags & 1) == 1) {
            int network = adConfig.getNetwork();
            AppBrainBannerAdapter adapter;
            // networkMap turns the network's ordinal into a case; 4 has no banner adapter here and
            // goes to default like 0.
            switch (AdapterTypeMap.networkMap[AdapterType.ordinal(network)]) {
              case 1:
                adapter = new AppBrainAppBrainBannerAdapter();
                break;
              case 2:
                adapter = (AppBrainBannerAdapter) Reflection.newInstance(
                        "com.appbrain.mediation.AdMobAppBrainBannerAdapter");
                break;
              case 3:
                adapter = (AppBrainBannerAdapter) Reflection.newInstance(
                        "com.appbrain.facebook.FacebookAppBrainBannerAdapter");
                break;
              case 5:
                adapter = (AppBrainBannerAdapter) Reflection.newInstance(
                        "com.appbrain.inmobi.InMobiAppBrainBannerAdapter");
                break;
              case 6:
                adapter = (AppBrainBannerAdapter) Reflection.newInstance(
                        "com.appbrain.mopub.MoPubAppBrainBannerAdapter");
                break;
              default:
                adapter = null;
                break;
            }
            if (adapter != null) {
              adapterWrapper = new AdapterWrapper(adapter, network, 16);
            }
          }
          if (adapterWrapper == null) {
            onLoadFailed(adConfig, LoadError.ADAPTER_NOT_FOUND);
          } else {
            // Example: preferPrimary true gives adUnitId; false with flags 9 (bits 1 and 8) gives
            // altAdUnitId.
            String adUnitId =
                    (this.preferPrimary || (adConfig.flags & 8) != 8)
                            ? adConfig.adUnitId
                            : adConfig.altAdUnitId;
            // The holder joins attempts in state 1 before loadBanner, so it blocks further draws
            // until its state changes.
            BannerAdapterHolder bannerAdapterHolder = new BannerAdapterHolder(adapterWrapper);
            this.attempts.add(bannerAdapterHolder);
            BannerAttemptCallback callback = new BannerAttemptCallback(
                            this, bannerAdapterHolder, adConfig);
            boolean loaded = false;
            try {
              loaded = ((AppBrainBannerAdapter) adapterWrapper.adapter)
                      .loadBanner(this.context, adUnitId, callback);
            } catch (Throwable th) {
              // An exception from loadBanner is logged and treated like a false return.
              Log.println(
                      Log.INFO,
                      "AppBrain",
                      "Error creating banner: "
                              + Names.networkName(adapterWrapper.network)
                              + ", "
                              + th);
            }
            // On success a LoadTimeoutTask for this attempt is posted after loadTimeout.
            if (loaded) {
              ThreadUtil.postDelayed(new LoadTimeoutTask(this, bannerAdapterHolder, adConfig, 18), this.loadTimeout);
            } else {
              // State 4 releases the block, and onLoadFailed draws again, one recursion level per
              // config that fails this way.
              bannerAdapterHolder.adapter.destroy();
              bannerAdapterHolder.state = 4;
              onLoadFailed(adConfig, LoadError.ERROR);
            }
          }
        }
      }
    }
  }

  public final void clearAttempts() {
    // Only holders in state 1 or 2 are destroyed; state 4, set after destroy above, is not
    // destroyed twice; the list is emptied afterwards.
    Iterator it = this.attempts.iterator();
    while (it.hasNext()) {
      BannerAdapterHolder bannerAdapterHolder = (BannerAdapterHolder) it.next();
      if (bannerAdapterHolder.state == 1 || bannerAdapterHolder.state == 2) {
        bannerAdapterHolder.adapter.destroy();
        bannerAdapterHolder.state = 4;
      }
    }
    this.attempts.clear();
  }
}
