package app.mediation;

import app.adapter.AdapterWrapper;

/**
 * Holds an adapter for a single mediated banner and keeps track of its state.
 */
public final class BannerAdapterHolder {
  /**
   * clearAttempts destroys the adapter only in states 1 and 2, then sets 4.
   */
  public final AdapterWrapper adapter;

  /**
   * Current state of this banner.
   */
  public int state = 1;

  /**
   * Creates a new banner for this wrapped adapter.
   */
  public BannerAdapterHolder(AdapterWrapper adapter) {
    this.adapter = adapter;
  }
}
