package app.ads;

import app.events.Event;
import app.events.EventBatch;
import app.events.EventBatchBuilder;
import app.events.EventBuilder;
import app.events.EventContext;
import app.events.EventContextBuilder;
import app.header.HeaderAttacher;
import app.message.MessageBuilder;
import app.proto.AdRequest;
import app.proto.AdRequestBuilder;
import app.proto.ClickRequest;
import app.proto.ClickRequestBuilder;
import app.proto.ClientInfo;
import app.proto.ConfigRequest;
import app.proto.ConfigRequestBuilder;
import app.proto.EventRequest;
import app.proto.EventRequestBuilder;

/**
 * Puts ClientInfo into an outgoing message. kind selects which builder types are handled.
 */
public final class ProtoFieldSetter extends HeaderAttacher {
    public final int kind;

    public ProtoFieldSetter(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override public final void apply(MessageBuilder proto, ClientInfo s) {
        // Kind 0 covers events and event batches, kind 1 event requests, and any other kind
        // config, click and ad requests.
        switch (kind) {
            // For kinds 0 and 1 an unmatched builder is left unchanged. Only the last branch
            // throws on an unknown type.
            case 0: if (proto instanceof EventBuilder) {
                // Events carry ClientInfo inside a separately built EventContext, set whole with
                // presence bit 1 on both messages.
                MessageBuilder i = (EventContextBuilder) EventContext.defaultInstance.newBuilder();
                i.ensureMutable();
                ((EventContext) i.instance).clientInfo = s;
                ((EventContext) i.instance).presenceBits |= 1;
                ((EventBuilder) proto).ensureMutable();
                Event x = (Event) ((EventBuilder) proto).instance;
                x.context = (EventContext) i.build();
                x.presenceBits |= 1;
            } else if (proto instanceof EventBatchBuilder) {
                MessageBuilder i = (EventContextBuilder) EventContext.defaultInstance.newBuilder();
                i.ensureMutable();
                ((EventContext) i.instance).clientInfo = s;
                ((EventContext) i.instance).presenceBits |= 1;
                ((EventBatchBuilder) proto).ensureMutable();
                EventBatch x = (EventBatch) ((EventBatchBuilder) proto).instance;
                x.context = (EventContext) i.build();
                x.presenceBits |= 1;
            } break;
            case 1: if (proto instanceof EventRequestBuilder) {
                ((EventRequestBuilder) proto).ensureMutable();
                EventRequest x = (EventRequest) ((EventRequestBuilder) proto).instance;
                // Each instance write follows ensureMutable on the same builder, and bit 1 marks
                // clientInfo as present.
                x.clientInfo = s;
                x.presenceBits |= 1;
            } break;
            default: if (proto instanceof ConfigRequestBuilder) {
                ((ConfigRequestBuilder) proto).ensureMutable();
                ConfigRequest x = (ConfigRequest) ((ConfigRequestBuilder) proto).instance;
                x.clientInfo = s;
                x.presenceBits |= 1;
            } else if (proto instanceof ClickRequestBuilder) {
                ((ClickRequestBuilder) proto).ensureMutable();
                ClickRequest x = (ClickRequest) ((ClickRequestBuilder) proto).instance;
                x.clientInfo = s;
                x.presenceBits |= 1;
            } else if (proto instanceof AdRequestBuilder) {
                ((AdRequestBuilder) proto).ensureMutable();
                AdRequest x = (AdRequest) ((AdRequestBuilder) proto).instance;
                x.clientInfo = s;
                x.presenceBits |= 1;
            } else {
                throw new IllegalArgumentException("Unknown builder type.");
            } break;
        }
    }
}
