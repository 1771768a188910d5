/*
 * Static helpers: the package manager is fetched from AppUtil's context on each call, and record
 * stores a value in a volatile field for other threads.
 */
package app.core;

import android.content.pm.PackageManager;

/**
 * The application's package manager, and the last value recorded by PrefetchTask's action 1.
 */
public abstract class InstantAppCheck {
  public static volatile String recorded;

  public static PackageManager getPackageManager() {
    return AppUtil.getContext().getPackageManager();
  }

  public static void record(String value) {
    recorded = value;
  }
}
