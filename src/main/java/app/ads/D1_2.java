package app.ads;

import k1.H_2;

/**
 * Marks notification channel settings as applied (TaskRunnable kind 2).
 */
public abstract class D1_2 {
  public static void e(H_2 settings, boolean applied) {
    settings.k = applied;
  }
}
