package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for the default item animator's batch runner: kind 0 moves each view back to its place,
 * kind 1 fades out each changed old view and fades in its new one, kind 2 fades in each added view;
 * the batch then leaves the animator's list of batches in flight.
 */
public final class BatchRunner implements Runnable {
    public final ItemAnimatorState animator;
    public final ArrayList batch;
    public final int kind;

    public BatchRunner(ItemAnimatorState animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Unlike DefaultItemAnimator, no start callbacks are sent, running animations are not
        // tracked, dispatchAnimationsFinished is never reached from here, and changes only fade
        // without translating views.
        for (Object entry : batch) {
            if (kind == 0) {
                RecyclerView.ViewHolder holder = ((MoveInfo) entry).holder;
                holder.itemView.animate().translationX(0.0f).translationY(0.0f).setDuration(animator.getMoveDuration())
                        .withEndAction(() -> animator.dispatchMoveFinished(holder)).start();
            } else if (kind == 1) {
                ChangeInfo change = (ChangeInfo) entry;
                View oldView = change.oldHolder.itemView;
                oldView.animate().alpha(0.0f).setDuration(animator.getChangeDuration()).withEndAction(() -> {
                    oldView.setAlpha(1.0f);
                    animator.dispatchChangeFinished(change.oldHolder, true);
                }).start();
                if (change.newHolder != null) {
                    change.newHolder.itemView.animate().alpha(1.0f).setDuration(animator.getChangeDuration())
                            .withEndAction(() -> animator.dispatchChangeFinished(change.newHolder, false)).start();
                }
            } else {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) entry;
                holder.itemView.animate().alpha(1.0f).setDuration(animator.getAddDuration())
                        .withEndAction(() -> animator.dispatchAddFinished(holder)).start();
            }
        }
        batch.clear();
        (kind == 0 ? animator.m : kind == 1 ? animator.n : animator.l).remove(batch);
    }
}
