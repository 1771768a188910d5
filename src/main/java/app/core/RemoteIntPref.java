/*
 * Binds one int setting to its key. load reads it from the prefs file, store writes it through an
 * editor, and writeTo passes on the current remote value.
 */
package app.core;

import app.ads.RemoteSettings;
import app.mediation.DispatchingConsumer;

/**
 * An int remote setting kept in the sdk prefs with the time it was taken; once the prefs have
 * loaded, it is taken again from RemoteSettings when a day old (app.ads.TaskRunnable kind 6).
 */
public final class RemoteIntPref extends CachedPref {
  public final String key;
  public final int defaultValue;

  public RemoteIntPref(String key, int defaultValue) {
    super(key, 86400000L);
    this.key = key;
    this.defaultValue = defaultValue;
    AppPrefs.INSTANCE.runExternal(new app.ads.TaskRunnable(6, this));
  }

  @Override
  public final Object load(PrefsFile data) {
    // With no prefs file loaded yet, the default is returned.
    return data == null ? defaultValue : data.readInt(defaultValue, key);
  }

  @Override
  public final void writeTo(DispatchingConsumer writer) {
    writer.accept(RemoteSettings.getInt(defaultValue, key));
  }

  @Override
  public final void store(PrefValue value, Object to) {
    // to must be an Integer; anything else throws ClassCastException.
    value.putInt(key, (Integer) to);
  }
}
