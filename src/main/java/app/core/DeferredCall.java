/*
 * Single-method callback with no arguments and no result.
 */
package app.core;

/**
 * A task whose call() app.ads.TaskRunnable kind 5 runs; nothing in this program posts that kind.
 */
public interface DeferredCall {
  void call();
}
