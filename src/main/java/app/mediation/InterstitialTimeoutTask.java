/*
 * Delayed check on one InterstitialLoader: kind 0 is the load timeout loadNext posts after
 * loadTimeout, any other kind looks for an interstitial still OPENING.
 */
package app.mediation;

import android.util.Log;

import app.ads.Names;
import app.model.AdConfig;
import app.stats.AdInfo;

public final class InterstitialTimeoutTask implements Runnable {
  public final int kind;
  public final InterstitialLoader interstitial;

  public InterstitialTimeoutTask(InterstitialLoader interstitial, int kind) {
    this.kind = kind;
    this.interstitial = interstitial;
  }

  @Override
  public final void run() {
    InterstitialLoader interstitialLoader = this.interstitial;
    if (this.kind != 0) {
      // Only logs and records code 5; the state stays OPENING, so a late onOpened, onClosed or
      // onOpenFailed is still accepted.
      if (interstitialLoader.state == InterstitialState.OPENING) {
        Log.println(Log.DEBUG, "AppBrain",
                "Timeout showing mediated interstitial from "
                        + Names.networkName(interstitialLoader.adSpec.getNetwork()));
        MediationState session = interstitialLoader.session;
        MediationReporter reporter = MediationReporter.getInstance();
        String placementId =
                ((MediatedInterstitialLoader) session.l).placementId;
        AdInfo info = ((AdConfig) session.k).info;
        synchronized (reporter) {
          ReportEntry entry = reporter.getEntry(placementId);
          if (entry != null) {
            entry.record(5, info);
            reporter.saveEntry(entry);
          }
        }
      }
    } else if (interstitialLoader.state == InterstitialState.LOADING) {
      // LOADING_TIMEOUT keeps the adapter alive so a late onLoaded still counts, while loadNext,
      // which stops only for LOADING or LOADED entries, moves on to the next config.
      interstitialLoader.state =
              InterstitialState.LOADING_TIMEOUT;
      Log.println(Log.DEBUG, "AppBrain",
              "Timeout loading mediated interstitial from "
                      + Names.networkName(interstitialLoader.adSpec.getNetwork()));
      MediationState session = interstitialLoader.session;
      LoadError loadError = LoadError.TIMEOUT;
      MediatedInterstitialLoader loader = (MediatedInterstitialLoader) session.l;
      MediationReporter reporter = MediationReporter.getInstance();
      AdInfo info = ((AdConfig) session.k).info;
      reporter.reportFailure(loader.placementId, info, loadError);
      MediatedInterstitialLoader.loadNext(loader);
    }
  }
}
