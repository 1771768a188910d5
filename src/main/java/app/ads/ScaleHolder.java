/*
 * One class with three roles, picked by constructor: the int constructor sets only kind, the
 * AppPrefs one starts an empty pending list, and the Application one loads the default shared
 * preferences. The queue is a one-shot gate: enqueueIfPending adds actions until drain hands them
 * back and sets pending to null. Both lock on the holder, so an action is either queued before the
 * drain or refused after it.
 */
package app.ads;

import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import app.core.AppPrefs;
import app.tracking.EventTracker;

/**
 * Roles by kind: 1 is a queue of actions held while AppPrefs loads (built with its AppPrefs),
 * 0 logs ad events (Defaults.DEFAULT_SCALE), 2 checks premium for the app-open ad (built with the
 * application; preferences are its default prefs, which hold the saved premium flags).
 */
public final class ScaleHolder {
  public final int kind;
  public final Object owner;
  public ArrayList pending;
  public Object preferences;
  public Object application;

  public ScaleHolder(int kind) {
    this.kind = kind;
    // pending also stays null, so enqueueIfPending on such a holder always returns false.
    this.owner = null;
  }

  public ScaleHolder(Application application) {
    this.kind = 2;
    this.owner = application;
    this.application = application;
    this.preferences = PreferenceManager.getDefaultSharedPreferences(application);
  }

  /**
   * Reads a flag string such as DebugMode: only "true" (any case) is true.
   */
  public static boolean isTrue(String value) {
    // parseBoolean gives false for null as well, so a missing flag reads as false.
    return Boolean.parseBoolean(value);
  }

  /**
   * A manual licence would unlock premium once verified, but this build holds no verifier and no
   * key, so every licence, the shipped empty one included, is refused.
   */
  public static boolean isUnlocked(String license) {
    return false;
  }

  public ScaleHolder(AppPrefs prefs) {
    this.kind = 1;
    this.owner = prefs;
    this.pending = new ArrayList();
  }

  /**
   * Queues the action while the queue is pending; false once it has been drained.
   */
  public static boolean enqueueIfPending(ScaleHolder queue, Runnable action) {
    synchronized (queue) {
      if (queue.pending == null) {
        // false tells the caller that nothing will drain this action, so it must run the action
        // itself.
        return false;
      }
      queue.pending.add(action);
      return true;
    }
  }

  /**
   * Ends the pending state and returns the queued actions in order.
   */
  public static ArrayList drain(ScaleHolder queue) {
    synchronized (queue) {
      ArrayList queued = queue.pending;
      queue.pending = null;
      // A second drain finds null and returns an empty list, so queued actions are handed out only
      // once.
      return queued == null ? new ArrayList() : queued;
    }
  }

  /**
   * Counts the event under its category and action, held until the prefs have loaded.
   */
  public final void logEvent(String category, String action, String label) {
    // Category "ad" and action "click" are tracked as "ad_click" by an EventTracker of kind 8.
    new EventTracker(8).track(category + "_" + action);
  }
}
