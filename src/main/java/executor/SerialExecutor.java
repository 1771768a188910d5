package executor;

import java.util.ArrayDeque;

import app.core.AppUtil;
import app.core.BackgroundTask;

/**
 * Runs posted runnables one at a time, in posting order, on the SDK's pool.
 */
public final class SerialExecutor implements Runnable {
  public final ArrayDeque queue = new ArrayDeque();
  public boolean running;

  public final void post(Runnable runnable) {
    synchronized (this) {
      queue.add(runnable);
      if (running) {
        return;
      }
      running = true;
    }
    BackgroundTask.executeOnPool(this);
  }

  @Override
  public final void run() {
    while (true) {
      Runnable next;
      synchronized (this) {
        next = (Runnable) queue.poll();
        if (next == null) {
          running = false;
          return;
        }
      }
      try {
        next.run();
      } catch (Throwable th) {
        AppUtil.reportError("Serial task failed", th);
      }
    }
  }
}
