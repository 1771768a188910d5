package views;

import android.view.WindowInsets;

/**
 * Stand-in for androidx core's WindowInsetsCompat: the platform insets it wraps.
 */
public final class WindowInsetsWrapper {
    public final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }
}
