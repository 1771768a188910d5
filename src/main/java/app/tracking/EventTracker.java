/*
 * Wraps each event name in an IndexedRunnable of kind 30, which counts it through RemoteSettings;
 * kind 8 hands that task to the sdk prefs, and any other kind runs it on a background pool.
 */
package app.tracking;

import app.core.AppPrefs;
import app.core.BackgroundTask;
import app.task.IndexedRunnable;

/**
 * Counts named events in the sdk prefs. Kind 8 holds the count until the prefs have loaded.
 */
public final class EventTracker {
  public final int kind;

  public EventTracker(int kind) {
    this.kind = kind;
  }

  public final void track(String eventName) {
    IndexedRunnable count = new IndexedRunnable(30, eventName);
    if (kind == 8) {
      AppPrefs.INSTANCE.runExternal(count);
    } else {
      BackgroundTask.executeOnPool(count);
    }
  }
}
