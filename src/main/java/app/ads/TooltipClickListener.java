/*
 * Opens a tooltip over an anchor view on click: the text view is added to the root layout with
 * margins that place it exactly over the anchor, animateMargins is then given zero targets, and
 * when that animation ends MessageAnimationListener swaps in the translated text. While the text
 * view still has a parent, clicks are ignored until DismissAnimationListener removes it.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.AnchorView;

public final class TooltipClickListener implements View.OnClickListener {
    public final TextView textView;
    public final AnchorView anchor;
    public final RelativeLayout rootLayout;

    public TooltipClickListener(TextView textView, AnchorView anchorView, RelativeLayout relativeLayout, MultiListener multiListener) {
        this.textView = textView;
        this.anchor = anchorView;
        this.rootLayout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        View view2 = this.textView;
        if (view2.getParent() == null) {
            ViewGroup viewGroup = (ViewGroup) this.anchor.getParent();
            // Starts from the anchor's offsets in its direct parent: left and top from its
            // position, right and bottom as the gaps to the parent's far edges.
            int left = this.anchor.getLeft();
            int top = this.anchor.getTop();
            int right = viewGroup.getWidth() - this.anchor.getRight();
            int bottom = viewGroup.getHeight() - this.anchor.getBottom();
            RelativeLayout relativeLayout = this.rootLayout;
            // Sum the anchor's margins up to the root layout
            while (viewGroup != relativeLayout) {
                // Each step adds the current group's own offsets within its parent, turning the
                // sums into distances from the root's edges; an anchor at left 10 in a group at
                // left 20 of the root ends with left 30. The anchor must sit inside rootLayout or
                // the walk leaves the hierarchy and fails.
                ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
                left += viewGroup.getLeft();
                top += viewGroup.getTop();
                right += viewGroup2.getWidth() - viewGroup.getRight();
                bottom += viewGroup2.getHeight() - viewGroup.getBottom();
                viewGroup = viewGroup2;
            }
            // MATCH_PARENT with these margins makes the text view cover exactly the anchor's
            // rectangle.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            view2.setLayoutParams(layoutParams);
            relativeLayout.addView(view2);
            view2.requestLayout();
            // The anchor's current text is kept as originalText for restoring on dismiss, and a
            // Strings entry in the layout's language becomes the text shown after the animation.
            MultiListener.animateMargins(view2, 0, 0, 0, 0, new MessageAnimationListener(this, Strings.get(17, relativeLayout.getResources().getConfiguration().locale.getLanguage()), this.anchor.getText().toString()));
        }
    }
}
