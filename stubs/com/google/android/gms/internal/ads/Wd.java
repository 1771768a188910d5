package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ads library's executor type: runs tasks on the executor it wraps.
 */
public class Wd implements Executor {
    public final Executor executor;

    public Wd(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
