package Z0;

/**
 * Stand-in for a Play services internal class. Only TaskRunnable's kind-15 constructor names the
 * type; nothing in this project creates one.
 */
public final class H_2 {
}
