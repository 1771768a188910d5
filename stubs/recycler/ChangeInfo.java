package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the default item animator's pending change (ChangeInfo): the old holder and the new
 * one (null when the change keeps the holder).
 */
public final class ChangeInfo {
    public final RecyclerView.ViewHolder oldHolder;
    public final RecyclerView.ViewHolder newHolder;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }
}
