package w0;

/**
 * Stand-in for the default item animator's pending move (MoveInfo): a is the moved holder, whose
 * view already carries the translation it moves back from.
 */
public final class g {
    public final T_2 a;

    public g(T_2 holder) {
        this.a = holder;
    }
}
