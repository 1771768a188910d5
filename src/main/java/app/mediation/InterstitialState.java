/*
 * Lifecycle stages of one mediated interstitial, from LOADING to DESTROYED.
 */
package app.mediation;

public enum InterstitialState {
  LOADING,
  LOADING_TIMEOUT,
  LOADED,
  OPENING,
  OPENED,
  DESTROYED
}
