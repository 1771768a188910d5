package g2;

/**
 * Stand-in for Play services' sign-in coordinator: q is told when sign-in fails.
 */
public class s_2 {
    public final SignInCallback q;

    public s_2(SignInCallback q) {
        this.q = q;
    }
}
