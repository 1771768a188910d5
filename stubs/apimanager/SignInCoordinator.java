package apimanager;

/**
 * Stand-in for Play services' sign-in coordinator: its callback is told when sign-in fails.
 */
public class SignInCoordinator {
    public final SignInCallback callback;

    public SignInCoordinator(SignInCallback callback) {
        this.callback = callback;
    }
}
