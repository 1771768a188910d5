/*
 * Background task that runs a Runnable on the pool, then clears the host's pending task and calls
 * its onTaskDone.
 */
package app.core;

import ui.TaskHost;

public final class RunnableTask extends BackgroundTask {
  public final TaskHost owner;
  public final Runnable action;

  public RunnableTask(TaskHost frag, Runnable runnable) {
    super();

    owner = frag;
    action = runnable;
  }

  @Override
  public final Object doInBackground() {
    action.run();
    return null;
  }

  @Override
  public final void onResult(Object result) {
    TaskHost frag = owner;
    frag.pendingTask = null;
    frag.onTaskDone();
  }
}
