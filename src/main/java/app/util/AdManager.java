package app.util;

import android.app.Activity;
import android.app.Application;

import app.ads.ActivityLifecycleDispatcher;
import app.core.AppUtil;
import app.mediation.ListenerEntry;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The entries registered per activity; its ActivityLifecycleDispatcher (kind 0) hands them the
 * activity's lifecycle.
 */
public final class AdManager {
  public static AdManager instance;
  public final WeakHashMap listeners = new WeakHashMap();

  /**
   * The first call creates the manager and registers its lifecycle callbacks.
   */
  public static synchronized void register(Activity activity, ListenerEntry entry) {
    if (instance == null) {
      instance = new AdManager();
      ((Application) AppUtil.getContext().getApplicationContext())
          .registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(0, instance));
    }
    Set set = (Set) instance.listeners.get(activity);
    if (set == null) {
      set = new HashSet();
      instance.listeners.put(activity, set);
    }
    set.add(entry);
  }
}
