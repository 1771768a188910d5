package com.google.android.gms.internal.play_billing;

import app.network.AdapterType;

/**
 * The SDK's name helpers, merged under this name: u names an InterstitialBuilder state, v names an
 * ad network as AdapterType numbers it, i applies a list entry's key.
 */
public abstract class t1_2 {
  public static final String[] STATES = {"IDLE", "LOADING_MEDIATED", "LOADED", "PRELOAD_SCHEDULED",
      "SHOWING_PRELOADED", "SHOWING_UNPRELOADED", "SHOWING_PRELOAD_QUEUED"};
  public static final String[] NETWORKS = {"UNKNOWN", "APPBRAIN", "ADMOB", "FACEBOOK", "CHARTBOOST",
      "INMOBI", "MOPUB"};

  public static String u(int state) {
    return state >= 1 && state <= STATES.length ? STATES[state - 1] : "null";
  }

  public static String v(int network) {
    int ordinal = AdapterType.ordinal(network);
    return ordinal >= 0 && ordinal < NETWORKS.length ? NETWORKS[ordinal] : "null";
  }

  /**
   * The keyed transform of a list entry is the SDK's hidden-string decoding, which is not written
   * here: the entry is kept as it is stored.
   */
  public static String i(String value, String key) {
    return value;
  }
}
