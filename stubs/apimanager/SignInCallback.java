package apimanager;

import apicommon.ConnectionResult;

/**
 * Stand-in for the callback of Play services' sign-in coordinator: onSignInFailed(result) is told
 * the result of a failed sign-in.
 */
public interface SignInCallback {
    void onSignInFailed(ConnectionResult result);
}
