package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * The install's experiment bits, set while AppPrefs loads (app.ads.TaskRunnable kind 8): a is
 * the stored "expbits" value, c holds one hash per experiment slot, b opens once c is filled.
 */
public abstract class M_2 {
  public static volatile long a;
  public static final CountDownLatch b = new CountDownLatch(1);
  public static volatile long[] c;
}
