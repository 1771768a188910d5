/*
 * Turns the SDK's internal numbers into readable names for logs; an out-of-range number gives the
 * string "null" rather than throwing.
 */
package app.ads;

import app.network.AdapterType;

/**
 * The SDK's name helpers: stateName names an InterstitialBuilder state, networkName names an ad
 * network as AdapterType numbers it, applyKey applies a list entry's key.
 */
public abstract class Names {
  public static final String[] STATES = {"IDLE", "LOADING_MEDIATED", "LOADED", "PRELOAD_SCHEDULED",
      "SHOWING_PRELOADED", "SHOWING_UNPRELOADED", "SHOWING_PRELOAD_QUEUED"};
  public static final String[] NETWORKS = {"UNKNOWN", "APPBRAIN", "ADMOB", "FACEBOOK", "CHARTBOOST",
      "INMOBI", "MOPUB"};

  public static String stateName(int state) {
    // States are numbered from 1: state 1 gives "IDLE", state 7 gives "SHOWING_PRELOAD_QUEUED",
    // and 0 or 8 give "null".
    return state >= 1 && state <= STATES.length ? STATES[state - 1] : "null";
  }

  public static String networkName(int network) {
    // AdapterType.ordinal maps the network number to an index into NETWORKS, so a negative or
    // too-large index also gives "null".
    int ordinal = AdapterType.ordinal(network);
    return ordinal >= 0 && ordinal < NETWORKS.length ? NETWORKS[ordinal] : "null";
  }

  /**
   * The keyed transform of a list entry is the SDK's hidden-string decoding, which is not written
   * here: the entry is kept as it is stored.
   */
  public static String applyKey(String value, String key) {
    return value;
  }
}
