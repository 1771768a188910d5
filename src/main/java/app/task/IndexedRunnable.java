/*
 * One Runnable class covering several small UI and bookkeeping tasks, each reading target as a
 * different class, so the kind must match the target's class or run throws ClassCastException.
 * Kinds without a case do nothing.
 */
package app.task;

import android.view.View;
import android.view.animation.AlphaAnimation;

import app.ads.BannerController;
import app.ads.DismissAnimationListener;
import app.ads.MessageAnimationListener;
import app.ads.OfferwallChromeClient;
import app.ads.OfferwallScreen;
import app.ads.RemoteSettings;
import app.ads.ViewRunnable;
import app.ads.SessionTimer;
import app.core.AppPrefs;
import app.core.PrefValue;
import app.core.PrefsLoader;

/**
 * Runs one of several small tasks, selected by kind, on target.
 */
public final class IndexedRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public IndexedRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 21:
        // A banner was measured: its ad view follows the new size.
        ((BannerController) target).updateSize();
        break;
      case 22: {
        // The tooltip's time is up: it fades out, then DismissAnimationListener restores the
        // anchor's text and removes it.
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        // A 200 ms fade from full to no opacity; the listener is handed this runnable.
        fade.setDuration(200L);
        fade.setAnimationListener(new DismissAnimationListener(this));
        ((MessageAnimationListener) target).holder.textView.startAnimation(fade);
        break;
      }
      case 26:
      case 27: {
        // The offerwall page is loading far enough (27) or for 2.5 s (26): its loading card goes.
        OfferwallScreen screen = kind == 26 ? ((ViewRunnable) target).owner : ((OfferwallChromeClient) target).offerwall;
        screen.container.setVisibility(View.GONE);
        break;
      }
      case 29: {
        // Saves the session timer's lifetime foreground time.
        SessionTimer timer = (SessionTimer) target;
        PrefValue editor = new PrefValue(PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs));
        // Overwrites the stored total under the key sest_totta with the timer's current total.
        editor.putLong("sest_totta", timer.totalActiveTime);
        AppPrefs.applyOrCommit(editor);
        break;
      }
      case 30:
        // Counts a tracked event in the sdk prefs.
        RemoteSettings.increment((String) target);
        break;
      default:
        break;
    }
  }
}
