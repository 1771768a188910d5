package tasklite;

/**
 * Stand-in for Play services' task continuation (Continuation): gives the task that follows a
 * completed one.
 */
public interface TaskListener {
    Object onComplete(TaskResult task);
}
