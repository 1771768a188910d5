package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the default item animator's end-of-removal listener: when the fade ends, the view is
 * made opaque again, the removal is reported and dropped from the running list.
 */
public final class RemovalEndListener extends AnimatorListenerAdapter {
    public final ItemAnimatorState animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemovalEndListener(ItemAnimatorState animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator unused) {
        animation.setListener(null);
        view.setAlpha(1.0f);
        animator.dispatchRemoveFinished(holder);
        animator.q.remove(holder);
        if (!animator.busy()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
