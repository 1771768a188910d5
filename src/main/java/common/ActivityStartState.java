package common;

/**
 * Whether the activity started last was one the SDK ignores; only touched on the main thread.
 */
public final class ActivityStartState {
    public boolean lastIgnored;
}
