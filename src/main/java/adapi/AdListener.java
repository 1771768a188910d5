/*
 * Callback contract through which a banner reports whether it got an ad and when it was clicked.
 */
package adapi;

/**
 * Hears a banner's outcome: onAdLoaded(true) once an ad shows, onAdLoaded(false) when none will,
 * onAdOpened on a click.
 */
public interface AdListener {
  void onAdOpened();

  void onAdLoaded(boolean filled);
}
