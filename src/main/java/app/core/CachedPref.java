/*
 * Preference value read once from the SDK prefs file on the first get and cached after that;
 * subclasses decode it with load and persist it with store and writeTo.
 */
package app.core;

import app.mediation.DispatchingConsumer;

/**
 * Cached preference that lazily fetches its value.
 */
public abstract class CachedPref implements Provider {
  public final String timestampKey;
  public final long maxAge;
  public Object value;
  public boolean loaded;
  public boolean dirty;

  public CachedPref(String baseKey, long maxAge) {
    timestampKey = baseKey.concat("_timestamp");
    this.maxAge = maxAge;
  }

  public abstract Object load(PrefsFile data);

  public abstract void writeTo(DispatchingConsumer writer);

  public abstract void store(PrefValue value, Object to);

  /**
   * The first call may block until the SDK prefs file finishes loading; later calls return the
   * cached value.
   */
  @Override
  public final synchronized Object get() {
    if (!loaded) {
      loaded = true;
      PrefsFile prefsFile = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
      value = load(prefsFile);
    }
    return value;
  }
}
