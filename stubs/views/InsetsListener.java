package views;

import android.view.View;

/**
 * Stand-in for androidx core's OnApplyWindowInsetsListener: a view's listener for the window
 * insets it is given; it returns the insets left for its children.
 */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
