/*
 * Message for one logged event. It holds the context, label, timestamp, type and weight as fields
 * 1 to 5, and EventBuilder creates new ones.
 */
package app.proto;

/** One logged SDK event; pings carry the queued events to the server. */
public final class Event extends ProtoMessage {
    public static final Event DEFAULT_INSTANCE = new Event();
    public int bitField;
    public EventContext context;
    public String label = "";
    public long timestamp;
    public int type;
    public int weight;

    @Override
    protected String schema() {
        return "bitField 1:context 2:label 3:timestamp 4:type 5:weight";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new EventBuilder();
    }
}
