/*
 * Callable that runs a BackgroundTask's work: it sets the task's running flag, then returns
 * whatever doInBackground produces.
 */
package worker;

import java.util.concurrent.Callable;

import app.core.BackgroundTask;

/**
 * The background half of a BackgroundTask: marks it running and calls doInBackground.
 */
public final class TaskWorker implements Callable {
  public final BackgroundTask task;
  public volatile Object[] params;

  public TaskWorker(BackgroundTask task) {
    this.task = task;
  }

  @Override
  public final Object call() {
    // The flag is set before the work starts, so anything reading running sees the task as started
    // while doInBackground is still executing.
    task.running.set(true);
    return task.doInBackground();
  }
}
