/*
 * Base step with a mutable link to the next step and an abstract run.
 */
package app.core;

/**
 * A step that app.ads.TaskRunnable kind 9 hands on to the step next after it; nothing in this
 * program posts that kind.
 */
public abstract class ChainStep {
  public ChainStep next;

  public abstract void run();
}
