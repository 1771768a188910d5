package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the default item animator's pending move (MoveInfo): the moved holder, whose view
 * already carries the translation it moves back from.
 */
public final class MoveInfo {
    public final RecyclerView.ViewHolder holder;

    public MoveInfo(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
