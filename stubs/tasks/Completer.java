package tasks;

import tasklite.TaskResult;

/**
 * Stand-in for Play services' task completion source (TaskCompletionSource): the task its owner
 * completes.
 */
public class Completer {
    public final TaskResult task = new TaskResult();
}
