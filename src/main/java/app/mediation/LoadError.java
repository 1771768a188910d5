/*
 * Each constant carries its reporting code. Codes 1 and 5 are absent because loaded results and
 * show timeouts are recorded elsewhere.
 */
package app.mediation;

/**
 * Why a mediated attempt ended without an ad; code is the number MediationReporter records for it
 * (5, a show timeout, is recorded directly by InterstitialTimeoutTask).
 */
public enum LoadError {
  NO_FILL(2),
  ERROR(3),
  TIMEOUT(4),
  ADAPTER_NOT_FOUND(6);

  public final int code;

  LoadError(int code) {
    this.code = code;
  }
}
