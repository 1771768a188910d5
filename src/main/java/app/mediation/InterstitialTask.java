/*
 * Acts on a MediatedInterstitialLoader by kind: 0 sends the ad request whose answer
 * DispatchingConsumer kind 1 routes back, 1 is the teardown scheduleDestroy posts, and any other
 * kind is the wait loadNext posts while a load sits in LOADING_TIMEOUT.
 */
package app.mediation;


import app.util.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Task that requests ads, destroys the loader or gives up waiting for timed out loads.
 */
public final class InterstitialTask implements Runnable {
  public final int kind;
  public final MediatedInterstitialLoader interstitial;

  public InterstitialTask(MediatedInterstitialLoader interstitial, int kind) {
    this.kind = kind;
    this.interstitial = interstitial;
  }

  @Override
  public final void run() {
    MediatedInterstitialLoader interstitialLoader = this.interstitial;
    if (this.kind == 0) {
      // AdRequester.instance is made on first use and shared afterwards.
      if (AdRequester.instance == null) {
        AdRequester.instance = new AdRequester();
      }
      AdRequester requester = AdRequester.instance;
      DispatchingConsumer consumer = new DispatchingConsumer(1, interstitialLoader);
      requester.request(interstitialLoader.listener, 1, consumer);
    } else if (this.kind == 1) {
      if (!interstitialLoader.destroyed) {
        // Set before teardown so the body runs once and destroyed-checks elsewhere stop further
        // work.
        interstitialLoader.destroyed = true;
        MediationState queue = interstitialLoader.interstitialQueue;
        ArrayList loaders = (ArrayList) queue.k;
        int size = loaders.size();
        int i = 0;
        while (i < size) {
          Object o = loaders.get(i);
          i++;
          ((InterstitialLoader) o).destroy();
        }
        // Every queued adapter has been destroyed; now the list and the loaded winner are cleared.
        loaders.clear();
        queue.l = null;
        AdManager instance = AdManager.instance;
        if (instance != null) {
          // lifecycleCallback is removed from each listener set AdManager holds.
          Iterator it = instance.listeners.values().iterator();
          while (it.hasNext()) {
            ((Set) it.next()).remove(interstitialLoader.lifecycleCallback);
          }
        }
      }
    } else {
      boolean noneLoaded = false;
      if (!interstitialLoader.destroyed) {
        // A timed-out load that finished during the wait has set queue.l, and nothing happens;
        // otherwise the placement gets state 4, the loader is torn down and the dispatcher is told
        // of failure with code 1.
        if (interstitialLoader.interstitialQueue.l == null) {
          noneLoaded = true;
        }
        if (noneLoaded) {
          MediationReporter reporter = MediationReporter.getInstance();
          String placementId = interstitialLoader.placementId;
          synchronized (reporter) {
            ReportEntry entry = reporter.getEntry(placementId);
            if (entry != null) {
              entry.state = 4;
              reporter.saveEntry(entry);
            }
          }
          interstitialLoader.scheduleDestroy();
          interstitialLoader.dispatcher.onAdFailedToLoad(1);
        }
      }
    }
  }
}
