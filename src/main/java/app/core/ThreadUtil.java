/*
 * Static helpers built on one handler and the pool. post and postDelayed go through handler,
 * runOnMainThread uses it only when off the main thread, and execute forwards to BackgroundTask's
 * pool.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread checks and posting, pool execution and small activity and screen helpers.
 */
public abstract class ThreadUtil {
  /**
   * The main looper's handler; the prefs setup may replace it with an asynchronous one.
   */
  public static volatile Handler handler = new Handler(Looper.getMainLooper());

  public static boolean isMainThread() {
    // Compares loopers, so a thread with no looper gets null and never counts as the main thread.
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public static void post(Runnable runnable) {
    // Reads the volatile handler on every call, so a replaced handler takes effect at once.
    handler.post(runnable);
  }

  public static void postDelayed(Runnable runnable, long delayMillis) {
    handler.postDelayed(runnable, delayMillis);
  }

  /**
   * Runs at once on the main thread, and is posted to it from any other thread.
   */
  public static void runOnMainThread(Runnable runnable) {
    if (isMainThread()) {
      runnable.run();
    } else {
      post(runnable);
    }
  }

  public static void execute(Runnable runnable) {
    BackgroundTask.executeOnPool(runnable);
  }

  /**
   * Unwraps context wrappers until an activity is found; null when there is none.
   */
  public static Activity findActivity(Context context) {
    // Example: a ContextThemeWrapper around an activity unwraps once and returns that activity. An
    // application context unwraps to a base that is no ContextWrapper, and the result is null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /**
   * The context that shows an ad: its activity when there is one, else the context itself.
   */
  public static Context activityOrContext(Context context) {
    Activity activity = findActivity(context);
    return activity != null ? activity : context;
  }

  public static boolean isActivityGone(Activity activity) {
    // A null activity counts as gone, so isActivityUsable(null) is false.
    return activity == null || activity.isFinishing() || activity.isDestroyed();
  }

  public static boolean isActivityUsable(Activity activity) {
    return !isActivityGone(activity);
  }

  /**
   * A large or extra-large screen layout.
   */
  public static boolean isLargeScreen(Context context) {
    // Masking keeps only the size bits, and both LARGE and XLARGE compare at or above LARGE.
    int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * A smallest width of 600 dp or more.
   */
  public static boolean isTablet(Context context) {
    // smallestScreenWidthDp does not change with rotation, so the answer stays the same when the
    // device turns.
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }
}
