package Z0;

/**
 * Stand-in for a Play services internal class (R8 name Z0.H). Only TaskRunnable's kind-15
 * constructor names the type; nothing in this project creates one.
 */
public final class H_2 {
}
