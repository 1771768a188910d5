package app.core;

/**
 * A step that app.ads.TaskRunnable kind 9 hands on to the step b after it; nothing in this
 * program posts that kind.
 */
public abstract class C_2 {
  public C_2 b;

  public abstract void b();
}
