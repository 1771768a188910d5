package app.ads;

import app.core.AppPrefs;

/**
 * The SDK's setup, checked by TaskRunnable kind 4: e is the prefs it starts loading, h whether
 * the classes the SDK loads by name are still there under their names. AppPrefs.start runs it.
 */
public final class p1_2 {
  public final AppPrefs e;
  public boolean h;

  public p1_2(AppPrefs prefs) {
    this.e = prefs;
  }

  /**
   * The mediation adapter is created by reflection, so a shrinker that renamed or removed it
   * breaks mediation.
   */
  public static boolean f() {
    try {
      Class.forName("com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter");
      return true;
    } catch (Throwable th) {
      return false;
    }
  }
}
