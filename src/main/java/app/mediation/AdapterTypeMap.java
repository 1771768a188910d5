/*
 * Fills two lookup tables once, at class load, from fixed indices.
 */
package app.mediation;

import app.network.AdapterType;

/**
 * Switch lookup tables from adapter type ordinals to case numbers.
 */
public abstract class AdapterTypeMap {
  public static final int[] kindMap = new int[AdapterType.kinds(2).length];
  public static final int[] networkMap;

  static {
    try {
      kindMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      kindMap[0] = 2;
    } catch (NoSuchFieldError e) {}
    // networkMap is sized by AdapterType.kinds(7) and maps indices 1 to 6 to themselves; index 0
    // stays 0, so the loaders' switches send ordinal 0 to their default case, which builds no
    // adapter.
    networkMap = new int[AdapterType.kinds(7).length];
    try {
      networkMap[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      networkMap[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      networkMap[3] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      networkMap[4] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      networkMap[5] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      networkMap[6] = 6;
    } catch (NoSuchFieldError e) {}
  }
}
