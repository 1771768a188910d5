/*
 * Ends a tooltip's dismiss animation: holder.target must be the MessageAnimationListener that
 * showed the tooltip, and on end its text view gets the original text back and is removed from the
 * root layout that TooltipClickListener added it to.
 */
package app.ads;

import android.view.animation.Animation;

import app.task.IndexedRunnable;

public final class DismissAnimationListener implements Animation.AnimationListener {
    public final IndexedRunnable holder;

    public DismissAnimationListener(IndexedRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MessageAnimationListener messageAnimationListener = (MessageAnimationListener) this.holder.target;
        // Text is restored before removal, so the next time the view is added it starts out
        // showing the anchor's text.
        messageAnimationListener.holder.textView.setText(messageAnimationListener.originalText);
        TooltipClickListener tooltipClickListener = ((MessageAnimationListener) this.holder.target).holder;
        tooltipClickListener.rootLayout.removeView(tooltipClickListener.textView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
