package actionbar;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for appcompat's toolbar wrapper behind an action bar (ToolbarWidgetWrapper): the
 * toolbar it wraps.
 */
public final class DecorToolbar {
    public final Toolbar toolbar;

    public DecorToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
