package apimanager;

import apicommon.ApiClient;

/**
 * Stand-in for one API's connection inside Play services' API manager: its client, and
 * onConnected(), which the manager runs once that client has connected.
 */
public class ApiConnection {
    public final ApiClient client;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    /** The client has connected. */
    public void onConnected() {
        client.connected = true;
    }
}
