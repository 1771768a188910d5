/*
 * Holds one EventTracker for the whole process, built when the class loads and returned by
 * getTracker.
 */
package app.ads;

import app.tracking.EventTracker;

/**
 * The shared event tracker, used once the prefs have loaded.
 */
public abstract class TrackerProvider {
  public static final EventTracker tracker = new EventTracker(0);

  public static EventTracker getTracker() {
    return tracker;
  }
}
