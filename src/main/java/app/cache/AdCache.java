/*
 * Holds two raw HashMaps created with the same initial capacity. The static instance field starts
 * as null.
 */
package app.cache;

import java.util.HashMap;

/**
 * The banner ad lists shared by all banners: entries maps a CacheKey to its ExpiryTimer, waiting a
 * key still loading to the callbacks that wait for it.
 */
public final class AdCache {
  public static AdCache instance;
  public final HashMap entries;
  public final HashMap waiting;

  public AdCache(int capacity) {
    entries = new HashMap(capacity);
    waiting = new HashMap(capacity);
  }
}
