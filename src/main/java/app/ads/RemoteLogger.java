/*
 * Writes each report to the device log under the "AppBrain" tag; any level other than 2 is logged
 * as info.
 */
package app.ads;

import android.util.Log;

/**
 * Receives the SDK's error reports once the SDK has started (AppUtil.logger); level 2 is an error.
 */
public final class RemoteLogger {
  public void log(int level, String message) {
    Log.println(level == 2 ? Log.ERROR : Log.INFO, "AppBrain", message);
  }
}
