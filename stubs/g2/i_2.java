package g2;

/**
 * Stand-in for a Play services API-manager class. Only TaskRunnable's kind-15 constructor names the
 * type; nothing in this project creates one.
 */
public final class i_2 {
}
