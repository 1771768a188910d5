/*
 * Routes the result of one request by kind: 0 gives an ad response to a banner loader, 1 to an
 * interstitial loader, and any other kind writes the value into a cached preference.
 */
package app.mediation;

import app.ads.BannerController;
import app.ads.InterstitialConfig;
import app.ads.InterstitialParams;
import app.core.AppPrefs;
import app.core.CachedPref;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.core.ResultCallback;
import app.listen.AdSlot;
import app.model.AdResponse;
import app.widget.BannerHost;

public final class DispatchingConsumer implements ResultCallback {
  public final int kind;
  public final Object target;

  public DispatchingConsumer(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    if (this.kind != 0) {
      switch (this.kind) {
        case 1:
          AdResponse response = (AdResponse) value;
          MediatedInterstitialLoader loader = (MediatedInterstitialLoader) this.target;
          if (!loader.destroyed) {
            // A null or empty response ends interstitial mediation through a posted teardown.
            if (response == null || (response.ads.size() == 0)) {
              loader.scheduleDestroy();
              loader.dispatcher.onAdLoaded();
              return;
            }
            // Fill is reported, then the response is handed to pending before loadNext, which
            // draws configs from it.
            MediationReporter.getInstance().reportFill(loader.placementId, response.id);
            loader.pending.setItems(response);
            MediatedInterstitialLoader.loadNext(loader);
            return;
          }
          return;
        default:
          CachedPref pref = (CachedPref) this.target;
          // Value, stored copy, timestamp and dirty flag change under the pref's lock, as one step
          // for other code locking it.
          synchronized (pref) {
            PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
            PrefValue edit = new PrefValue(prefs);
            pref.value = value;
            pref.store(edit, value);
            // Each write also saves the current time under the pref's own timestamp key.
            edit.putLong(pref.timestampKey, System.currentTimeMillis());
            AppPrefs.applyOrCommit(edit);
            pref.dirty = false;
          }
          return;
      }
    } else {
      AdResponse response = (AdResponse) value;
      MediatedBannerLoader loader = (MediatedBannerLoader) this.target;
      if (!loader.destroyed) {
        // With no ads the banner slot leaves mediation: its load is stopped and a new
        // BannerController, built from the slot's source parameters, becomes the slot's loader and
        // starts loading.
        if (response == null || response.ads.size() == 0) {
          MediatedBannerSlot listenerTarget = (MediatedBannerSlot) loader.dispatcher.target;
          listenerTarget.stopLoad();
          AdSlot slot = listenerTarget.slot;
          BannerHost manager = slot.manager;
          InterstitialParams source = slot.source;
          InterstitialConfig request = new InterstitialConfig(source);
          BannerController sourceLoader = new BannerController(manager, request);
          slot.loader = sourceLoader;
          sourceLoader.load();
          return;
        }
        // Otherwise the configs fill the loader's pool and the first adapter is tried.
        MediationReporter.getInstance().reportFill(loader.placementId, response.id);
        loader.requests.setItems(response);
        loader.loadNextAdapter();
      }
    }
  }
}
