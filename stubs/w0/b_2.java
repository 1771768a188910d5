package w0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for the default item animator's batch runner: kind 0 moves each view back to its place,
 * kind 1 fades out each changed old view and fades in its new one, kind 2 fades in each added view;
 * the batch then leaves the animator's list of batches in flight.
 */
public final class b_2 implements Runnable {
    public final h_2 animator;
    public final ArrayList batch;
    public final int kind;

    public b_2(h_2 animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object entry : batch) {
            if (kind == 0) {
                RecyclerView.ViewHolder holder = ((g) entry).a;
                holder.itemView.animate().translationX(0.0f).translationY(0.0f).setDuration(animator.getMoveDuration())
                        .withEndAction(() -> animator.dispatchMoveFinished(holder)).start();
            } else if (kind == 1) {
                f_2 change = (f_2) entry;
                View oldView = change.a.itemView;
                oldView.animate().alpha(0.0f).setDuration(animator.getChangeDuration()).withEndAction(() -> {
                    oldView.setAlpha(1.0f);
                    animator.dispatchChangeFinished(change.a, true);
                }).start();
                if (change.b != null) {
                    change.b.itemView.animate().alpha(1.0f).setDuration(animator.getChangeDuration())
                            .withEndAction(() -> animator.dispatchChangeFinished(change.b, false)).start();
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
