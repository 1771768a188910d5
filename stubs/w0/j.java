package w0;

import android.animation.ValueAnimator;

/**
 * Stand-in for recyclerview's fast scroller as its hide task sees it: the show/hide animation state
 * (A: 0 hidden, 1 showing, 2 shown, 3 hiding) and the animator of its alpha (z).
 */
public class j {
    public int A;
    public final ValueAnimator z = ValueAnimator.ofFloat(0.0f, 1.0f);
}
