package menukit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for appcompat's cascading menu popup (CascadingMenuPopup) as its hover callbacks see
 * it: the handler its delayed submenu tasks run on and the menus it shows, outermost first.
 */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList shownMenus = new ArrayList();
}
