/*
 * Serial scheduler built on a one-thread ScheduledThreadPoolExecutor that gets its threads from
 * this class. Every submitted or delayed task therefore runs in order on a daemon thread named
 * ping-queue.
 */
package app.exec;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The ping work queue: runs its tasks one at a time on its own background thread, at once or
 * after a delay, so reading, changing and sending the stored ping never overlap.
 */
public final class TaskQueue implements ThreadFactory {
    /**
     * With a core size of one, tasks never run in parallel, and a delayed task waits for any task
     * already running.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, this);

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public void schedule(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ping-queue");
        // Daemon, so the queue thread does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
