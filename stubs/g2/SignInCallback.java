package g2;

/**
 * Stand-in for the callback of Play services' sign-in coordinator: d(result) is told the result
 * of a failed sign-in.
 */
public interface SignInCallback {
    void d(e2.b_2 result);
}
