package mediation;

/**
 * Stand-in for the ads library's custom-event adapter (outside code): delegate is the library's
 * mediation listener (er) that its custom event's events go to (TaskWrapper kind 13).
 */
public final class CustomEventAdapter {
    public final Object delegate;

    public CustomEventAdapter(Object delegate) {
        this.delegate = delegate;
    }
}
