/*
 * Shared singleton that reads AppPrefs' load state on every call to say whether the SDK's prefs
 * are ready.
 */
package app.ads;

import app.core.AppPrefs;

/**
 * Whether the SDK's prefs have finished loading (AppPrefs state 3).
 */
public final class FeatureState {
  public static final FeatureState current = new FeatureState();

  public final boolean isActive() {
    return AppPrefs.INSTANCE.initState == 3;
  }
}
