/*
 * Stores a ListenerEntry wrapping the listener in RequestTracker.pendingRequests under the request
 * id, running as a posted task so the registration happens on the thread it is posted to.
 */
package app.tasks;

import app.ads.ListenerEntry;
import app.ads.RequestTracker;
import app.ads.TaskWrapper;

/**
 * Registers a listener under its request id on the main thread, where AdEventNotifier later
 * delivers the request's events to it.
 */
public final class RegisterRequestTask implements Runnable {
    public final int requestId;
    public final TaskWrapper listener;

    public RegisterRequestTask(int requestId, TaskWrapper listener) {
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        RequestTracker.pendingRequests.put(requestId, new ListenerEntry(listener));
    }
}
