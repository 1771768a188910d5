package apicommon;

/**
 * Stand-in for a Play services API client: connected until disconnect(reason) disconnects it.
 */
public class ApiClient {
    public boolean connected;
    public String disconnectReason;

    /** Disconnects the client and keeps the reason. */
    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
