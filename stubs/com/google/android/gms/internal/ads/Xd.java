package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the ads library's shared executors: a, a pool for background work, and d, a
 * scheduler for timeouts; both on daemon threads.
 */
public final class Xd {
    static final ThreadFactory DAEMON = task -> {
        Thread thread = new Thread(task, "ads-background");
        thread.setDaemon(true);
        return thread;
    };
    public static final Wd a = new Wd(Executors.newCachedThreadPool(DAEMON));
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor(DAEMON);
}
