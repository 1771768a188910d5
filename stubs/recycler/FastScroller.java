package recycler;

import android.animation.ValueAnimator;

/**
 * Stand-in for recyclerview's fast scroller as its hide task sees it: the show/hide animation state
 * (animationState: 0 hidden, 1 showing, 2 shown, 3 hiding) and the animator of its alpha
 * (showHideAnimator).
 */
public class FastScroller {
    public int animationState;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
