package e2;

/**
 * Stand-in for Play services' connection result (ConnectionResult): a status code, e.g. 4 when
 * sign-in is required or 8 for an internal error.
 */
public final class b_2 {
    public final int statusCode;

    public b_2(int statusCode) {
        this.statusCode = statusCode;
    }
}
