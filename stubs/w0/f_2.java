package w0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the default item animator's pending change (ChangeInfo): a is the old holder, b the
 * new one (null when the change keeps the holder).
 */
public final class f_2 {
    public final RecyclerView.ViewHolder a;
    public final RecyclerView.ViewHolder b;

    public f_2(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        this.a = oldHolder;
        this.b = newHolder;
    }
}
