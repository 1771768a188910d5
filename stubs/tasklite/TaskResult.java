package tasklite;

/**
 * Stand-in for Play services' task (Task): completed once, with a result, a failure or as
 * canceled.
 */
public class TaskResult {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception failure;

    public synchronized boolean succeeded() {
        return complete && !canceled && failure == null;
    }

    public synchronized Exception getFailure() {
        return failure;
    }

    public synchronized void setFailure(Exception failure) {
        finish();
        this.failure = failure;
    }

    /**
     * No listeners or continuations run, unlike on completing a Play services task.
     */
    public synchronized void complete(Object result) {
        finish();
        this.result = result;
    }

    private void finish() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
