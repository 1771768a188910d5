package apicommon;

/**
 * Stand-in for Play services' connection result (ConnectionResult): a status code, e.g. 4 when
 * sign-in is required or 8 for an internal error.
 */
public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
