/*
 * Toggles an image view between zero margins and the four stored margins on each click, animating
 * the change through MultiListener.animateMargins with no completion listener.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class MarginToggleClickListener implements View.OnClickListener {
    public final int bottomMargin;
    public final int leftMargin;
    public final int rightMargin;
    public final int topMargin;
    public final ImageView imageView;

    public MarginToggleClickListener(ImageView imageView, MultiListener listener, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.imageView = imageView;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public final void onClick(View view) {
        ImageView iv = this.imageView;
        // Expand to the given margins when collapsed, collapse to zero otherwise
        int left = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.leftMargin : 0;
        // Each of the four choices tests leftMargin alone, so the view counts as collapsed exactly
        // when its left margin is 0; with a stored leftMargin of 0 the view stays in that state
        // and every click animates to the stored margins.
        int top = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.topMargin : 0;
        int right = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.rightMargin : 0;

        // The layout params must be MarginLayoutParams, otherwise these casts throw
        // ClassCastException.
        MultiListener.animateMargins(iv, left, top, right, ((ViewGroup.MarginLayoutParams) iv.getLayoutParams()).leftMargin == 0 ? this.bottomMargin : 0, null);
    }
}
