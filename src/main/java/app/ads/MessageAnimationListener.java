/*
 * Swaps a tooltip's text when its expand animation ends: the text view shows translatedText, and
 * an IndexedRunnable carrying this listener is posted on the view ten seconds later.
 * DismissAnimationListener expects an object of this type as its holder's target, reading holder
 * and originalText back from it.
 */
package app.ads;

import android.view.animation.Animation;
import android.widget.TextView;

import app.task.IndexedRunnable;

public final class MessageAnimationListener implements Animation.AnimationListener {
    public final TooltipClickListener holder;
    public final String originalText;
    public final String translatedText;

    public MessageAnimationListener(TooltipClickListener tooltipClickListener, String translatedText, String originalText) {
        this.holder = tooltipClickListener;
        this.translatedText = translatedText;
        this.originalText = originalText;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TextView textView = this.holder.textView;
        textView.setText(this.translatedText);
        // The delay of 10000 ms is ten seconds, queued on the text view itself.
        textView.postDelayed(new IndexedRunnable(22, this), 10000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
