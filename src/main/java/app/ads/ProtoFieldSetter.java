/*
 * Writes a ClientInfo into outgoing protocol message builders, with kind choosing which builder
 * types it accepts. Kind 0 wraps the info in a new EventContext for events and event batches, and
 * kind 1 sets it on ping requests. Any other kind sets it directly on stats, click and ad
 * requests. Each branch makes the builder mutable before writing its instance fields and sets
 * presence bit 1 beside the field it fills.
 */
package app.ads;

import app.proto.AdRequest;
import app.proto.AdRequestBuilder;
import app.proto.ClickRequest;
import app.proto.ClickRequestBuilder;
import app.proto.ClientInfo;
import app.proto.Event;
import app.proto.EventBatch;
import app.proto.EventBatchBuilder;
import app.proto.EventBuilder;
import app.proto.EventContext;
import app.proto.EventContextBuilder;
import app.proto.MessageBuilder;
import app.proto.PingRequest;
import app.proto.PingRequestBuilder;
import builders.RequestBuilder;
import stats.Stats;
import stats.StatsBuilder;

public final class ProtoFieldSetter extends RequestBuilder {
    /**
     * Values 0 and 1 have their own branches; every other value takes the default branch.
     */
    public final int kind;

    public ProtoFieldSetter(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override public final void apply(MessageBuilder proto, ClientInfo clientInfo) {
        switch (kind) {
            // Under kinds 0 and 1 an unmatched builder type is left unchanged, whereas the default
            // kind throws.
            case 0: if (proto instanceof EventBuilder) {
                // A fresh EventContext is built for each message and attached only once it is
                // built.
                MessageBuilder i = (EventContextBuilder) EventContext.defaultInstance.createBuilder();
                i.ensureMutable();
                ((EventContext) i.instance).clientInfo = clientInfo;
                ((EventContext) i.instance).presenceBits |= 1;
                ((EventBuilder) proto).ensureMutable();
                Event x = (Event) ((EventBuilder) proto).instance;
                x.context = (EventContext) i.build();
                // Event records presence in bitField while EventBatch uses presenceBits; in both,
                // bit 1 flags the context.
                x.bitField |= 1;
            } else if (proto instanceof EventBatchBuilder) {
                MessageBuilder i = (EventContextBuilder) EventContext.defaultInstance.createBuilder();
                i.ensureMutable();
                ((EventContext) i.instance).clientInfo = clientInfo;
                ((EventContext) i.instance).presenceBits |= 1;
                ((EventBatchBuilder) proto).ensureMutable();
                EventBatch x = (EventBatch) ((EventBatchBuilder) proto).instance;
                x.context = (EventContext) i.build();
                x.presenceBits |= 1;
            } break;
            case 1: if (proto instanceof PingRequestBuilder) {
                ((PingRequestBuilder) proto).ensureMutable();
                PingRequest x = (PingRequest) ((PingRequestBuilder) proto).instance;
                x.clientInfo = clientInfo;
                x.bitField |= 1;
            } break;
            default: if (proto instanceof StatsBuilder) {
                ((StatsBuilder) proto).ensureMutable();
                Stats x = (Stats) ((StatsBuilder) proto).instance;
                x.clientInfo = clientInfo;
                x.bitField |= 1;
            } else if (proto instanceof ClickRequestBuilder) {
                ((ClickRequestBuilder) proto).ensureMutable();
                ClickRequest x = (ClickRequest) ((ClickRequestBuilder) proto).instance;
                x.clientInfo = clientInfo;
                x.presenceBits |= 1;
            } else if (proto instanceof AdRequestBuilder) {
                ((AdRequestBuilder) proto).ensureMutable();
                AdRequest x = (AdRequest) ((AdRequestBuilder) proto).instance;
                x.clientInfo = clientInfo;
                x.presenceBits |= 1;
            } else {
                // Under the default kind, any builder type not listed above is rejected.
                throw new IllegalArgumentException("Unknown builder type.");
            } break;
        }
    }
}
