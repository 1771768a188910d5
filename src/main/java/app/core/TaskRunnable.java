/*
 * One class serves both halves of a background job, chosen by constructor: the worker constructor
 * sets kind 0 and the result constructor sets kind 1.
 */
package app.core;

import worker.TaskWorker;

/**
 * Runs a BackgroundTask's worker on the pool, then delivers the result once through onResult on
 * the main thread. Kind 1 is that delivery.
 */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final BackgroundTask task;
  public final TaskWorker worker;
  public final Object result;

  public TaskRunnable(BackgroundTask task, TaskWorker worker) {
    this.kind = 0;
    this.task = task;
    this.worker = worker;
    this.result = null;
  }

  public TaskRunnable(BackgroundTask task, Object result) {
    this.kind = 1;
    this.task = task;
    this.worker = null;
    this.result = result;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 1:
        // state is set before onResult, so code inside onResult already sees 3.
        task.state = 3;
        task.onResult(result);
        break;
      default:
        Object value = null;
        try {
          value = worker.call();
        } catch (Throwable th) {
          // A throwing worker is reported, and the task still receives a null result.
          AppUtil.reportError("Background task failed", th);
        }
        // getAndSet lets only the first finisher post a result, so onResult never runs twice for
        // one task.
        if (!task.finished.getAndSet(true)) {
          ThreadUtil.post(new TaskRunnable(task, value));
        }
        break;
    }
  }
}
