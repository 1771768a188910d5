/*
 * Concrete device environment returned by AppUtil.getInstance. It builds notifications on a fixed
 * channel, asks the package manager for instant-app status, and extends the power-manager screen
 * flag with the state of the chosen display.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DeviceEnv extends StorageAwareEnv {
  @Override
  public final Notification.Builder createNotificationBuilder(Activity activity) {
    return new Notification.Builder(activity, "appbrain_channel");
  }

  @Override
  public final int getScreenFlags(Context context) {
    try {
      int screenflags = 0;
      Display[] displays = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
      if (displays != null && displays.length > 0) {
        // Prefer the default display, otherwise the first valid one.
        Display display = displays[0];
        for (int i = 1; i < displays.length; i++) {
          if (displays[i].isValid()) {
            if (displays[i].getDisplayId() == 0) {
              display = displays[i];
              break;
            }
            if (!display.isValid()) {
              display = displays[i];
            }
          }
        }
        // Encodes the display state as 1 + 2*state and returns that times 4 plus the power flag.
        // For example, STATE_ON (2) gives 5, so with the screen on the result is 5*4+2 = 22; with
        // no displays the high part is 0.
        screenflags = 1 + (display.getState() * 2);
      }
      return screenflags * 4 + super.getScreenFlags(context);
    } catch (Throwable ex) {
      AppUtil.reportError("Problem getting screenflags", ex);
      // On failure only the power-manager flag is returned.
      return super.getScreenFlags(context);
    }
  }

  @Override
  public final boolean isInstantApp(Context context) {
    return InstantAppCheck.getPackageManager().isInstantApp();
  }
}
