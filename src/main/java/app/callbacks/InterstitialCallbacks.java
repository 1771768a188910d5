/*
 * Listener for one interstitial's load result and its later opened, clicked and closed events.
 */
package app.callbacks;

import app.mediation.LoadError;

/**
 * What a mediated interstitial adapter reports about the ad it was asked for.
 */
public interface InterstitialCallbacks {
  void onLoaded();

  void onLoadFailed(LoadError loadError);

  void onOpened();

  void onClosed();

  void onClicked();
}
