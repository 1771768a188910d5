package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

/**
 * Stand-in for the state of recyclerview's DefaultItemAnimator, whose runPendingAnimations
 * TaskRunnable kind 24 carries out: the pending removals (h), additions (i), moves (j) and changes
 * (k), the batches in flight (l additions, m moves, n changes) and the running removals (q). The
 * real class keeps these private, so this subclass holds them.
 */
public class ItemAnimatorState extends DefaultItemAnimator {
    /**
     * Separate from DefaultItemAnimator's private lists, so its isRunning and endAnimations never
     * see these.
     */
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();
    public final ArrayList j = new ArrayList();
    public final ArrayList k = new ArrayList();
    public final ArrayList l = new ArrayList();
    public final ArrayList m = new ArrayList();
    public final ArrayList n = new ArrayList();
    public final ArrayList q = new ArrayList();

    /** True while the stand-in's own batches or removals are still running. */
    public boolean busy() {
        return !(h.isEmpty() && i.isEmpty() && j.isEmpty() && k.isEmpty() && l.isEmpty()
                && m.isEmpty() && n.isEmpty() && q.isEmpty());
    }
}
