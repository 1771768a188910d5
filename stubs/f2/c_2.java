package f2;

/**
 * Stand-in for a Play services API client: connected until e(reason) disconnects it.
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
