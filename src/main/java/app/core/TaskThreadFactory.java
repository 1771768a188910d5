/*
 * Threads are numbered from one per factory, giving names such as sdk-pool-1 and sdk-pool-2; kind
 * is stored but not used.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads and runs them at background priority.
 */
public final class TaskThreadFactory implements ThreadFactory {
  public final int kind;
  public final AtomicInteger count = new AtomicInteger();

  public TaskThreadFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "sdk-pool-" + count.incrementAndGet());
    // MIN_PRIORITY is 1, so pool threads run at priority 2, below the default of 5.
    thread.setPriority(Thread.MIN_PRIORITY + 1);
    return thread;
  }
}
