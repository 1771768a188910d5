/*
 * Two display modes for an interstitial, picked through AdOptions.screenType.
 */
package app.api;

/**
 * How an interstitial is shown: in its own activity or in a dialog over the caller's activity.
 */
public enum ScreenType {
    FULLSCREEN,
    DIALOG
}
