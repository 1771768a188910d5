package w0;

/**
 * Stand-in for the default item animator's pending change (ChangeInfo): a is the old holder, b the
 * new one (null when the change keeps the holder).
 */
public final class f_2 {
    public final T_2 a;
    public final T_2 b;

    public f_2(T_2 oldHolder, T_2 newHolder) {
        this.a = oldHolder;
        this.b = newHolder;
    }
}
