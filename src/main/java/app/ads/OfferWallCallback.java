/*
 * Three callbacks, implemented by MultiListener, for a request to show the offer wall, for
 * dismissal and for retry.
 */
package app.ads;

public interface OfferWallCallback {

    void onOfferWallRequested();

    void onDismiss();

    void onRetry();
}
