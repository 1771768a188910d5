/*
 * Converts between one-based network numbers and zero-based enum ordinals.
 */
package app.network;

/**
 * The ad networks as the config messages number them: 1 unknown, 2 AppBrain, 3 AdMob, 4 Facebook,
 * 5 Chartboost, 6 InMobi, 7 MoPub (an enum's ordinal plus one).
 */
public abstract class AdapterType {
  /**
   * The numbers 1 to count of an enum with count values.
   */
  public static int[] kinds(int count) {
    int[] values = new int[count];
    for (int i = 0; i < count; i++) {
      // Example: kinds(3) returns {1, 2, 3}.
      values[i] = i + 1;
    }
    return values;
  }

  public static int ordinal(int value) {
    // Example: ordinal(3) is 2.
    return value - 1;
  }
}
