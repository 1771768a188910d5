package client;

import services.RemoteClient;

/**
 * Stand-in for the Play services client whose service TaskWrapper's remote call reaches; its
 * service is a CallServiceProxy.
 */
public class CallClient extends RemoteClient {
    public CallClient(CallServiceProxy service) {
        this.service = service;
    }
}
