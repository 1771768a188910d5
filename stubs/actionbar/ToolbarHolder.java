package actionbar;

import android.view.Menu;

import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

/**
 * Stand-in for appcompat's toolbar action bar (ToolbarActionBar): the decor toolbar that wraps its
 * toolbar, the window callback it reports to, and getMenu(), its toolbar's menu.
 */
public class ToolbarHolder {
    public final DecorToolbar decorToolbar;
    public final WindowCallback windowCallback;

    public ToolbarHolder(Toolbar toolbar, WindowCallback windowCallback) {
        this.decorToolbar = new ToolbarWidgetWrapper(toolbar, false);
        this.windowCallback = windowCallback;
    }

    /**
     * Unlike appcompat's ToolbarActionBar, installs no menu callbacks first.
     */
    public Menu getMenu() {
        return decorToolbar.getMenu();
    }
}
