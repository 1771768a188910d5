/*
 * Contract for tap owners, plus a static gate that drops taps while AnimationTracker reports a
 * running animation.
 */
package app.ads;

/**
 * A view's owner that handles its taps (through ViewClickHandler).
 */
public interface ClickOwner {
    void onTap();

    /**
     * Ignores the tap while one of the SDK's animations is running.
     */
    static void handleTap(ClickOwner owner) {
        if (!AnimationTracker.running) {
            owner.onTap();
        }
    }
}
