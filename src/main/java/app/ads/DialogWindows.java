/*
 * Reshapes the window of a dialog the caller has already built.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public abstract class DialogWindows {
    /**
     * Lets the dialog's window fill the screen over a dimmed (0x88000000) background.
     */
    public static void makeFullscreen(Dialog dialog) {
        Window window = dialog.getWindow();
        // getWindow returns null when the dialog has no window yet; then nothing is changed and no
        // exception is thrown.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0x88000000));
        }
    }
}
