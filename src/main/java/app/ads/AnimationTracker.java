/*
 * A volatile flag shared across threads, so reads on any thread see the latest write.
 */
package app.ads;

/**
 * Whether one of the SDK's view animations is running; AnimationResetListener clears it at the end.
 */
public abstract class AnimationTracker {
    public static volatile boolean running;
}
