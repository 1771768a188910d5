/*
 * Interstitial callback contract covering open, load, load failure with an error code, close with
 * whether the ad was clicked, and click.
 */
package api;

/**
 * Receives an interstitial's events: the app's own listener, the builder's wrapper (TaskWrapper
 * kind 1) and the mediation loaders all take this form.
 */
public interface AdListener {
    void onAdOpened();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed(boolean clicked);

    void onAdClicked();
}
