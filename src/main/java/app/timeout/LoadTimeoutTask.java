/*
 * A posted task with two roles: kind 19 fetches configs through the shared AdRequester, creating
 * it on first use, and any other kind acts as the load timeout of one banner attempt.
 */
package app.timeout;

import app.mediation.AdRequester;
import app.mediation.BannerAdapterHolder;
import app.mediation.DispatchingConsumer;
import app.mediation.LoadError;
import app.mediation.MediatedBannerLoader;
import app.model.AdConfig;

/**
 * Kind 18 ends one banner attempt's load time: a still loading attempt (state 1) becomes timed out
 * (2), may still load, and the next config is tried. Kind 19 requests the loader's configs.
 */
public final class LoadTimeoutTask implements Runnable {
  public final MediatedBannerLoader loader;
  public final BannerAdapterHolder attempt;
  public final AdConfig config;
  public final int kind;

  public LoadTimeoutTask(MediatedBannerLoader loader, BannerAdapterHolder attempt, AdConfig config, int kind) {
    this.loader = loader;
    this.attempt = attempt;
    this.config = config;
    this.kind = kind;
  }

  @Override
  public final void run() {
    if (kind == 19) {
      if (AdRequester.instance == null) {
        AdRequester.instance = new AdRequester();
      }
      // Requests with the loader's listener and a DispatchingConsumer of kind 0 that passes the
      // answer back to this loader.
      AdRequester.instance.request(loader.listener, 0, new DispatchingConsumer(0, loader));
    } else if (!loader.destroyed && attempt.state == 1) {
      attempt.state = 2;
      loader.onLoadFailed(config, LoadError.TIMEOUT);
    }
  }
}
