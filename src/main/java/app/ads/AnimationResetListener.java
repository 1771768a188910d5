/*
 * Clears the shared AnimationTracker.running flag when an animation ends and ignores start and
 * repeat events.
 */
package app.ads;

import android.view.animation.Animation;

public final class AnimationResetListener implements Animation.AnimationListener {
  @Override
  public void onAnimationEnd(Animation animation) {
    AnimationTracker.running = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}


  @Override
  public void onAnimationStart(Animation animation) {}
}
