/*
 * Abstract host that holds one pending RunnableTask in a public field and declares the callback
 * that subclasses implement for when a task finishes.
 */
package ui;

import app.core.RunnableTask;

/**
 * A host that runs one RunnableTask at a time and is told when it has finished.
 */
public abstract class TaskHost {
  public RunnableTask pendingTask;

  public abstract void onTaskDone();
}
