/*
 * Ids come from one shared atomic counter, so concurrent callers get distinct ids until the
 * counter wraps. The registration and event work is posted through ThreadUtil rather than run on
 * the caller's thread.
 */
package app.ads;

import android.util.SparseArray;

import app.core.ThreadUtil;
import app.tasks.RegisterRequestTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request ids for listeners and posts their registration and events.
 */
public abstract class RequestTracker {
    public static final SparseArray pendingRequests = new SparseArray();
    public static final AtomicInteger nextId = new AtomicInteger();

    public static int register(TaskWrapper obj) {
        if (obj == null) return -1;
        int res = -1;
        while (res == -1) res = nextId.incrementAndGet();
        ThreadUtil.post(new RegisterRequestTask(res, obj));
        return res;
    }

    public static void unregister(int requestId, int req) {
        // A -1 id means register got null, so there is nothing to report.
        if (requestId == -1) return;
        ThreadUtil.post(new AdEventNotifier(req, requestId));
    }
}
