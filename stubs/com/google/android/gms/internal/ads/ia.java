package com.google.android.gms.internal.ads;

/**
 * Stand-in for the connection-failure listener of the ads library's service clients: a failed
 * connection fails the future.
 */
public final class ia {
    public final Yd connected;

    public ia(Yd connected) {
        this.connected = connected;
    }

    public void onConnectionFailed(apicommon.ConnectionResult result) {
        connected.completeExceptionally(new IllegalStateException("Connection failed with status " + result.statusCode));
    }
}
