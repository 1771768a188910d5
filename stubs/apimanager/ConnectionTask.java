package apimanager;

/**
 * Stand-in for a Play services task that holds one API connection of its manager; TaskRunnable
 * kind 13 disconnects that connection's client.
 */
public final class ConnectionTask {
    public final ApiConnection connection;

    public ConnectionTask(ApiConnection connection) {
        this.connection = connection;
    }
}
