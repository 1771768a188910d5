/*
 * Message that wraps the ClientInfo an event was logged with. defaultInstance is the shared
 * default, and EventContextBuilder builds new ones.
 */
package app.proto;

/** Where an event was logged: the client details. */
public final class EventContext extends ProtoMessage {
    public static final EventContext defaultInstance = new EventContext();
    public int presenceBits;
    public ClientInfo clientInfo;

    @Override
    protected String schema() {
        return "presenceBits 1:clientInfo";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new EventContextBuilder();
    }
}
