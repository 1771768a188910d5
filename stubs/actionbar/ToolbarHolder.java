package actionbar;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for appcompat's toolbar action bar (ToolbarActionBar): the wrapped toolbar, the window
 * callback it reports to, and W0(), its toolbar's menu.
 */
public class ToolbarHolder {
    public final DecorToolbar decorToolbar;
    public final WindowCallback windowCallback;

    public ToolbarHolder(Toolbar toolbar, WindowCallback windowCallback) {
        this.decorToolbar = new DecorToolbar(toolbar);
        this.windowCallback = windowCallback;
    }

    public Menu W0() {
        return decorToolbar.toolbar.getMenu();
    }
}
