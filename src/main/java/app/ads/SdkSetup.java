/*
 * Holds the prefs being loaded and the result of the class check; checkClasses is static and
 * probes a single adapter class by name.
 */
package app.ads;

import app.core.AppPrefs;

/**
 * The SDK's setup, checked by TaskRunnable kind 4: prefs is what it starts loading,
 * classesIntact whether the classes the SDK loads by name are still there under their names. AppPrefs.start runs it.
 */
public final class SdkSetup {
  public final AppPrefs prefs;
  public boolean classesIntact;

  public SdkSetup(AppPrefs prefs) {
    this.prefs = prefs;
  }

  /**
   * The mediation adapter is created by reflection, so a shrinker that renamed or removed it
   * breaks mediation.
   */
  public static boolean checkClasses() {
    try {
      Class.forName("com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter");
      return true;
    } catch (Throwable th) {
      return false;
    }
  }
}
