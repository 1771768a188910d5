/*
 * Process-wide, lazily created tracker of mediation outcomes, keyed by placement id. reportFill
 * opens an entry. Later report calls look it up, change its results, flags or state, and write it
 * back through saveEntry, which logs and removes the entry once its state is 4. Every method
 * synchronizes on the single instance, so updates from different threads do not interleave.
 */
package app.mediation;

import android.util.Log;

import app.stats.AdInfo;

import java.util.HashMap;

/**
 * Keeps a ReportEntry per mediated placement request, from the server's fill until the ad ends;
 * an entry is logged and dropped when it reaches state 4.
 */
public final class MediationReporter {
  public static MediationReporter instance;
  /**
   * Raw map from placement id to ReportEntry, guarded by this object's monitor.
   */
  public final HashMap entries = new HashMap();

  public static synchronized MediationReporter getInstance() {
    if (instance == null) {
      instance = new MediationReporter();
    }
    return instance;
  }

  public final synchronized ReportEntry getEntry(String placementId) {
    return (ReportEntry) entries.get(placementId);
  }

  public final synchronized void saveEntry(ReportEntry entry) {
    // Example: reportClosed sets state 4, so the entry is logged once and removed. Later reports
    // for that id find nothing.
    if (entry.state == 4) {
      entries.remove(entry.placementId);
      Log.println(Log.DEBUG, "AppBrain", "Mediation report: " + entry);
    } else {
      entries.put(entry.placementId, entry);
    }
  }

  public final synchronized void reportFill(String placementId, Object responseId) {
    // A second fill for the same id replaces the earlier entry and its results.
    saveEntry(new ReportEntry(placementId, responseId));
  }

  public final synchronized void reportFailure(String placementId, AdInfo info, LoadError loadError) {
    ReportEntry entry = getEntry(placementId);
    // Reports for an unknown or already ended placement are dropped without a trace.
    if (entry != null) {
      entry.record(loadError.code, info);
      saveEntry(entry);
    }
  }

  public final synchronized void reportLoaded(String placementId, AdInfo info) {
    ReportEntry entry = getEntry(placementId);
    if (entry != null) {
      // Results append in call order. An entry whose configs failed twice and then loaded reads,
      // for example, results=[3:a, 2:b, 1:c].
      entry.record(1, info);
      entry.state = 2;
      saveEntry(entry);
    }
  }

  public final synchronized void onShown(String placementId) {
    ReportEntry entry = getEntry(placementId);
    if (entry != null) {
      entry.state = 3;
      saveEntry(entry);
    }
  }

  public final synchronized void reportOpened(String placementId, AdInfo info) {
    ReportEntry entry = getEntry(placementId);
    if (entry != null) {
      entry.opened = true;
      saveEntry(entry);
    }
  }

  public final synchronized void reportClicked(String placementId) {
    ReportEntry entry = getEntry(placementId);
    if (entry != null) {
      entry.clicked = true;
      saveEntry(entry);
    }
  }

  public final synchronized void reportClosed(String placementId) {
    ReportEntry entry = getEntry(placementId);
    if (entry != null) {
      entry.state = 4;
      saveEntry(entry);
    }
  }
}
