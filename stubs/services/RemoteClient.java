package services;

/**
 * Stand-in for Play services' base client of a bound service (BaseGmsClient): getService() gives
 * the service's interface once connected.
 */
public abstract class RemoteClient {
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
