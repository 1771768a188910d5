/*
 * Callback contract by which a mediated banner adapter reports its load result, a load error or a
 * click.
 */
package adcallbacks;

import app.mediation.LoadError;

/**
 * What a mediated banner adapter reports: loaded, failed or clicked.
 */
public interface AdCallback {
  void onAdLoaded();

  void onAdFailedToLoad(LoadError loadError);

  void onAdClicked();
}
