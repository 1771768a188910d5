/*
 * Sets the layered background on the container as soon as it is built and leaves positioning to a
 * layout listener on the target, so the circle follows the target through every later global
 * layout pass.
 */
package app.ads;

import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Dims container and lights a circle around a text view in it: layer 1 of background is the
 * circle, which LayerInsetListener keeps centred on the text view.
 */
public final class HighlightOverlay {
    public final View container;
    public final LayerDrawable background;

    public HighlightOverlay(View container, LayerDrawable background, TextView target) {
        this.container = container;
        this.background = background;
        container.setBackground(background);
        target.getViewTreeObserver().addOnGlobalLayoutListener(new LayerInsetListener(this, target));
    }
}
