package f2;

/**
 * Stand-in for a Play services API client (library internals, R8 name f2.c): connected until
 * e(reason) disconnects it.
 */
public class c_2 {
    public boolean connected;
    public String disconnectReason;

    /** Disconnects the client and keeps the reason. */
    public void e(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
