package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.ObservableFuture;

/**
 * Stand-in for the ads library's future helpers: M chains an asynchronous step after a future, N
 * limits a future to a timeout.
 */
public final class at {
    /** The future of fn's future for input's value, run on executor; a failure passes through. */
    public static yw M(Yd input, ha fn, Wd executor) {
        yw output = new yw();
        input.whenCompleteAsync((value, failure) -> {
            if (failure != null) {
                output.completeExceptionally(failure);
                return;
            }
            try {
                fn.apply(value).whenComplete((result, failure2) -> {
                    if (failure2 != null) {
                        output.completeExceptionally(failure2);
                    } else {
                        output.complete(result);
                    }
                });
            } catch (Throwable thrown) {
                output.completeExceptionally(thrown);
            }
        }, executor);
        return output;
    }

    /** task's outcome, or a TimeoutException (and task canceled) when it takes longer. */
    public static ObservableFuture N(ObservableFuture task, int timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        ObservableFuture output = new ObservableFuture();
        task.whenComplete((result, failure) -> {
            if (failure != null) {
                output.completeExceptionally(failure);
            } else {
                output.complete(result);
            }
        });
        scheduler.schedule(() -> {
            if (output.completeExceptionally(new TimeoutException())) {
                task.cancel(true);
            }
        }, timeout, unit);
        return output;
    }
}
