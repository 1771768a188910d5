package w0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the default item animator's pending move (MoveInfo): a is the moved holder, whose
 * view already carries the translation it moves back from.
 */
public final class g {
    public final RecyclerView.ViewHolder a;

    public g(RecyclerView.ViewHolder holder) {
        this.a = holder;
    }
}
