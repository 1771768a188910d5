/*
 * Message grouping events under one EventContext, whose presence bit sits in presenceBits;
 * EventBatchBuilder builds it.
 */
package app.proto;

/** Events sent together under one context. */
public final class EventBatch extends ProtoMessage {
    public int presenceBits;
    public EventContext context;

    @Override
    protected String schema() {
        return "presenceBits 1:context";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new EventBatchBuilder();
    }
}
