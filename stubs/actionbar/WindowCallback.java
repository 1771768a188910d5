package actionbar;

import android.view.View;
import android.view.Window;

import menukit.MenuModel;

/**
 * Stand-in for the window callback appcompat's toolbar action bar reports to (the activity's):
 * the platform callback, plus the panel calls for the menu model stand-in, which is no platform
 * Menu.
 */
public interface WindowCallback extends Window.Callback {
    boolean onPreparePanel(int featureId, View view, MenuModel menu);

    boolean onMenuOpened(int featureId, MenuModel menu);

    void onPanelClosed(int featureId, MenuModel menu);
}
