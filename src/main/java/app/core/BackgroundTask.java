/*
 * One-shot background tasks and a shared thread pool. The static block sizes the pool from the
 * processor count. executeOnPool submits plain runnables to it. execute checks the task state,
 * stores the arguments on the task's TaskWorker and submits the task's TaskRunnable. Subclasses
 * supply doInBackground and onResult.
 */
package app.core;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import worker.TaskWorker;

/**
 * A one-shot task that runs its work on a shared fixed-size thread pool.
 */
public abstract class BackgroundTask {
  public static final ExecutorService EXECUTOR;
  /**
   * Target of executeOnPool and execute; starts as EXECUTOR and is volatile, so a replacement is
   * visible to all threads.
   */
  public static volatile ExecutorService executor;
  public volatile int state;
  public final AtomicBoolean running;
  public final AtomicBoolean finished;
  public final TaskWorker worker;
  public final TaskRunnable taskRunnable;

  static {
    TaskThreadFactory threadFactory = new TaskThreadFactory(0);
    // Creates the device environment before the pool exists.
    AppUtil.getInstance();
    ExecutorService threadPoolExecutor;
    int processorCount = Runtime.getRuntime().availableProcessors();
    // Two threads per core, clamped to 4..16: 1 core gives 4, 4 cores give 8, 12 cores give 16.
    int threadRange = Math.max(4, processorCount * 2);
    int boundedThreads = Math.min(16, threadRange);
    threadPoolExecutor = Executors.newFixedThreadPool(boundedThreads, threadFactory);
    new LinkedList<>();
    EXECUTOR = threadPoolExecutor;
    executor = EXECUTOR;
  }

  public static void executeOnPool(Runnable runnable) {
    executor.execute(runnable);
  }

  public BackgroundTask() {
    state = 1;
    running = new AtomicBoolean();
    finished = new AtomicBoolean();
    worker = new TaskWorker(this);
    taskRunnable = new TaskRunnable(this, worker);
  }

  /**
   * Throws if the task is running or done. Params are stored on the worker before submission so
   * the runnable can see them.
   */
  public final void execute(Object... params) {
    Executor executorService = executor;
    int taskState = state;

    // 1 = pending, 2 = running, 3 = finished
    if (taskState != 1) {
      switch (taskState) {
        case 2:
          throw new IllegalStateException("Cannot execute task: the task is already running.");
        case 3:
          throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
        default:
          break;
      }
    }

    state = 2;
    worker.params = params;
    executorService.execute(taskRunnable);
  }

  public abstract Object doInBackground();

  public abstract void onResult(Object result);
}
