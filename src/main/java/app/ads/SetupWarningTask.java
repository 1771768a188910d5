/*
 * A Runnable with a kind switch: only kind 1 does anything, showing a long Toast, and any other
 * kind returns without effect.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Posted by the SDK's setup (TaskRunnable kind 4): kind 1 tells the developer on screen
 * that the shrinker configuration broke the SDK.
 */
public final class SetupWarningTask implements Runnable {
  public final Context context;
  public final int kind;

  public SetupWarningTask(Context context, int kind) {
    this.context = context;
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 1:
        // Toast.makeText needs a thread that has a Looper, so this task must be run on one.
        Toast.makeText(context, "The ad SDK's classes were renamed or removed by the shrinker; check its setup.", Toast.LENGTH_LONG).show();
        break;
      default:
        break;
    }
  }
}
