/*
 * Records one placement request's outcome. Only state, opened, clicked and results change after
 * construction, and toString renders them all for MediationReporter's log line.
 */
package app.mediation;

import app.stats.AdInfo;

import java.util.ArrayList;

/**
 * What happened to one mediated placement request. state: 1 filled (configs being tried), 2 an ad
 * loaded, 3 shown, 4 ended; results holds "code:info" per attempted config (code 1 loaded, else a
 * LoadError code, or 5 for a show timeout).
 */
public final class ReportEntry {
  public final String placementId;
  public final Object responseId;
  public final ArrayList results = new ArrayList();
  public int state = 1;
  public boolean opened;
  public boolean clicked;

  public ReportEntry(String placementId, Object responseId) {
    this.placementId = placementId;
    this.responseId = responseId;
  }

  public final void record(int code, AdInfo info) {
    // A null info records an empty id, as in "4:" for a timeout with no info.
    results.add(code + ":" + (info == null ? "" : info.id));
  }

  @Override
  public final String toString() {
    return placementId + " response=" + responseId + " state=" + state + " opened=" + opened
        + " clicked=" + clicked + " results=" + results;
  }
}
