package app.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Host an ad screen runs in; it supplies the activity, arguments and lifecycle state.
 */
public interface ScreenHost {
    void close();
    Activity getActivity();
    Bundle getArguments();
    boolean isFinishing();
    boolean isResumed();
    boolean isVisible();

    boolean isClosed();

    /**
     * Moves the screen into its own activity; false when nothing was opened.
     */
    boolean openInActivity();

    /**
     * True for the activity ("full"), false for the dialog fragment ("frag").
     */
    boolean isFullScreen();
}
