package remote;

/**
 * Stand-in for Play services' remote call (RemoteCall): accept(client, completer) makes the call
 * on the connected client and completes the completer's task.
 */
public interface ResultConsumer {
    void accept(Object client, Object completer);
}
