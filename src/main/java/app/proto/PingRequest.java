/*
 * Ping message: client info as field 1, field 2 skipped, a countPing flag and the repeated list of
 * queued events. PingRequestBuilder builds it.
 */
package app.proto;

import java.util.ArrayList;
import java.util.List;

/** The ping ("up" call), kept in files/com.appbrain.ping until the server has answered it. */
public final class PingRequest extends ProtoMessage {
    public static final PingRequest DEFAULT_INSTANCE = new PingRequest();
    public int bitField;
    public ClientInfo clientInfo;
    public boolean countPing;
    public List<Event> events = new ArrayList<>();

    @Override
    protected String schema() {
        return "bitField 1:clientInfo - 3:countPing 4*:events";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new PingRequestBuilder();
    }
}
