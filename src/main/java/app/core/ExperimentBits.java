/*
 * Static holders shared across threads; volatile makes each write visible to other threads. A
 * reader of slotHashes should await ready first, since the latch opens once.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * The install's experiment bits, set while AppPrefs loads (app.ads.TaskRunnable kind 8): value is
 * the stored "expbits" value, slotHashes holds one hash per experiment slot, ready opens once
 * slotHashes is filled.
 */
public abstract class ExperimentBits {
  public static volatile long value;
  public static final CountDownLatch ready = new CountDownLatch(1);
  public static volatile long[] slotHashes;
}
