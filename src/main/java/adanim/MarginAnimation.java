/*
 * Animates a view's four margins by writing interpolated values straight into its
 * MarginLayoutParams on every frame and then requesting a layout. The last frame writes the stored
 * end values exactly.
 */
package adanim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view's margins from their start values by the given deltas: left, right, top, bottom in
 * this order, each as a start and a delta; at the end they hold the four end values.
 */
public final class MarginAnimation extends Animation {
    public final View view;
    public final int[] ends;
    /**
     * Holds four start and delta pairs in the order left, right, top, bottom. Index 2*i is the
     * start and 2*i+1 the delta of margin i, and that margin's end value is ends[i].
     */
    public final int[] startsAndDeltas;

    public MarginAnimation(View view, int endLeft, int endRight, int endTop, int endBottom, int startLeft, int deltaLeft, int startRight, int deltaRight, int startTop, int deltaTop, int startBottom, int deltaBottom) {
        this.view = view;
        this.ends = new int[]{endLeft, endRight, endTop, endBottom};
        this.startsAndDeltas = new int[]{startLeft, deltaLeft, startRight, deltaRight, startTop, deltaTop, startBottom, deltaBottom};
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int[] margins = new int[4];
        for (int i = 0; i < 4; i++) {
            // Before the end, the product is cast to int, which truncates toward zero. Start 10
            // with delta 30 at time 0.5 gives 25, and delta -5 gives 10 - 2 = 8. From time 1 on
            // the end value is used, so the final margins never depend on rounding.
            margins[i] = interpolatedTime >= 1.0f ? ends[i] : startsAndDeltas[2 * i] + (int) (startsAndDeltas[2 * i + 1] * interpolatedTime);
        }
        // The view's layout params must be MarginLayoutParams or the cast throws. They are changed
        // in place, and the requestLayout call below is what makes the new margins take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margins[0];
        params.rightMargin = margins[1];
        params.topMargin = margins[2];
        params.bottomMargin = margins[3];
        view.requestLayout();
    }
}
