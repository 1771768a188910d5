/*
 * Shows a single interstitial, first trying a mediated ad that has already loaded and otherwise
 * falling back by options.type. If the loader exists and is not destroyed, its queue keeps the
 * loader in queue.l and destroys every other loader in queue.k once. The kept loader is opened
 * only if it is LOADED. If nothing is shown, type 3 opens an app popup, type 2 goes straight to
 * showInterstitial, and any other type draws against probability for a request-based screen, then
 * against the remote "apppopup" chance, and finally falls back to showInterstitial.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import app.adapter.AdapterWrapper;
import app.core.ThreadUtil;
import app.mediation.InterstitialLoader;
import app.mediation.InterstitialState;
import app.mediation.InterstitialTimeoutTask;
import app.mediation.MediatedInterstitialLoader;
import app.mediation.LoadError;
import app.mediation.MediationReporter;
import app.mediation.MediationState;
import model.AdSource;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import java.util.ArrayList;

public final class InterstitialShowTask implements Runnable {

  public final Activity activity;

  public final boolean forced;
  public final InterstitialOptions options;
  public final TaskWrapper listener;
  public final MediatedInterstitialLoader result;
  public final double probability;
  public final AdSource source;

  public InterstitialShowTask(Activity activity, boolean forced, InterstitialOptions options, TaskWrapper listener, MediatedInterstitialLoader result, double probability, AdSource source) {
    this.activity = activity;
    this.forced = forced;
    this.options = options;
    this.listener = listener;
    this.result = result;
    this.probability = probability;
    this.source = source;

    
  }

  
  @Override
  public void run() {
    
    // Starts at 1 and is cleared whenever the chosen loader cannot be opened. handled copies it,
    // so only a successful show ends run early.
    int shown = 1;
    MediatedInterstitialLoader result = this.result;
    // A loaded mediated interstitial is shown first; the other candidates are cancelled.
    if (result != null) {
      int handled = 0;
      if (!result.destroyed) {
        MediationState queue = result.interstitialQueue;
        InterstitialLoader loaderToShow = null;
        // Cleanup runs only while j_2 is false and l is set. Setting j_2 afterwards means a later
        // run finds no loader to show and takes the fallback paths.
        if (!queue.j_2 && queue.l != null) {
          ArrayList loaders = (ArrayList) queue.k;
          int size = loaders.size();
          int index = 0;
          while (index < size) {
            Object item = loaders.get(index);
            index++;
            InterstitialLoader loader = (InterstitialLoader) item;
            // Compares by identity, so every entry except the kept loader is destroyed.
            if (loader != queue.l) {
              loader.destroy();
            }
          }
          queue.j_2 = true;
          loaderToShow = (InterstitialLoader) queue.l;
        }
        if (loaderToShow != null) {
          // Only a LOADED loader moves to OPENING and is shown. Any other state counts as not
          // shown.
          if (loaderToShow.state == InterstitialState.LOADED) {
            loaderToShow.state = InterstitialState.OPENING;
            Log.println(3, "AppBrain",
                "Showing mediated interstitial from ".concat(Names.networkName(loaderToShow.adSpec.getNetwork())));
            AdapterWrapper holder = loaderToShow.adapterHolder;
            boolean showInterstitial;
            try {
              // A Throwable from the adapter is logged at priority 4, which is Log.INFO, and
              // treated as a failed show.
              showInterstitial = ((AppBrainInterstitialAdapter) holder.adapter).showInterstitial();
            } catch (Throwable e) {
              Log.println(4, "AppBrain",
                  "Error showing interstitial: " + Names.networkName(holder.network) + ", " + e);
              showInterstitial = false;
            }
            if (showInterstitial) {
              // After a successful show, posts an InterstitialTimeoutTask with code 1, delayed by
              // the loader's showTimeout.
              ThreadUtil.postDelayed(new InterstitialTimeoutTask(loaderToShow, 1), loaderToShow.showTimeout);
            } else {
              // The loader is told the open failed, and run continues to the fallback paths.
              loaderToShow.onOpenFailed(LoadError.ERROR);
              shown = 0;
            }
          } else {
            shown = 0;
          }
          if (shown != 0) {
            // The reporter is called only after a successful show, keyed by the loader's
            // placementId.
            MediationReporter.getInstance().onShown(result.placementId);
          }
          handled = shown;
        }
      }
      if (handled != 0) {
        return;
      }
    }
    int type = options.type;
    // Type 2 skips both random draws and reaches showInterstitial directly.
    if (type != 2) {
      if (type == 3) {
        InterstitialLauncher.showAppPopup(activity, forced, options, listener);
        return;
      }
      // A request-based interstitial is shown with chance probability, using SKIPPED_INTERSTITIAL
      // as the reason when source is null.
      if (Math.random() < probability) {
        ScreenRequest task = new ScreenRequest(new AdPlacement(options), source == null ? AdSource.SKIPPED_INTERSTITIAL : source);
        task.listener = listener;
        InterstitialLauncher.showWithRequest(activity, task);
        return;
      }
      // Example: with probability 0.3 and the default 0.05, a request is shown 30% of the time, a
      // popup 0.7 × 0.05 = 3.5%, and showInterstitial the remaining 66.5%.
      double popupChance = RemoteSettings.getDouble("apppopup", 0.05);
      if (Math.random() < popupChance) {
        InterstitialLauncher.showAppPopup(activity, forced, options, listener);
        return;
      }
    }
    InterstitialLauncher.showInterstitial(activity, forced, options, listener, source);
  }
}
