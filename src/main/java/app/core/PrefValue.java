/*
 * Collects puts in a map under the editor's lock, and on commit or apply merges them into the
 * PrefsFile's pending values. A removal is stored as null, which PrefsFile treats as a deleted
 * key.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Editor of a PrefsFile: changes are collected and applied together; commit writes the file at
 * once, apply schedules the write.
 */
public final class PrefValue implements SharedPreferences.Editor {
  public final PrefsFile file;
  public final HashMap changes = new HashMap();
  public boolean clear;

  public PrefValue(PrefsFile file) {
    this.file = file;
  }

  private PrefValue put(String key, Object value) {
    synchronized (this) {
      changes.put(key, value);
    }
    return this;
  }

  @Override
  public SharedPreferences.Editor putString(String key, String value) {
    return put(key, value);
  }

  @Override
  public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
    // Only strings, numbers and booleans can be written to the file, so a string set is refused
    // outright.
    throw new UnsupportedOperationException("String sets are not stored");
  }

  @Override
  public SharedPreferences.Editor putInt(String key, int value) {
    return put(key, value);
  }

  @Override
  public SharedPreferences.Editor putLong(String key, long value) {
    return put(key, value);
  }

  @Override
  public SharedPreferences.Editor putFloat(String key, float value) {
    return put(key, value);
  }

  @Override
  public SharedPreferences.Editor putBoolean(String key, boolean value) {
    return put(key, value);
  }

  @Override
  public SharedPreferences.Editor remove(String key) {
    return put(key, null);
  }

  @Override
  public synchronized SharedPreferences.Editor clear() {
    clear = true;
    return this;
  }

  /**
   * A clear removes every value held before this edit; the edit's own values are kept.
   */
  private void applyChanges() {
    synchronized (file) {
      if (clear) {
        for (Iterator it = file.saved.keySet().iterator(); it.hasNext(); ) {
          file.values.put(it.next(), null);
        }
        // Example: saved {a, b} with pending {c=1} becomes pending {a=null, b=null}, so c is
        // dropped. This edit's own changes then go on top.
        file.values.keySet().retainAll(file.saved.keySet());
      }
      synchronized (this) {
        file.values.putAll(changes);
        // Emptying changes and resetting clear lets the same editor be reused for a further edit.
        changes.clear();
        clear = false;
      }
    }
  }

  @Override
  public boolean commit() {
    applyChanges();
    // commit counts the change itself and writes on the calling thread. It returns true whatever
    // the write's outcome, since flush reports a write error itself.
    file.pendingChanges.incrementAndGet();
    file.flush();
    return true;
  }

  @Override
  public void apply() {
    applyChanges();
    // apply leaves both the counting and a delayed write to scheduleFlush.
    file.scheduleFlush();
  }
}
