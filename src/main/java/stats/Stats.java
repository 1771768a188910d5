package stats;

import app.proto.ClientInfo;
import app.proto.MessageBuilder;
import app.proto.ProtoMessage;

/** The offerwall and config request ("ow" in the offerwall URL, "ai" call): the placement and how it is shown. */
public final class Stats extends ProtoMessage {
    public static final Stats DEFAULT_INSTANCE = new Stats();
    public int bitField;
    public ClientInfo clientInfo;
    public int placement;
    public int bt;
    public boolean bo;
    public boolean enabled;
    public int orientation;
    public int adId;
    public String mode = "";

    public static StatsBuilder newBuilder() {
        return (StatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected String schema() {
        return "bitField 1:clientInfo 2:placement 3:bt 4:bo 5:enabled 6:orientation 7:adId 8:mode";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new StatsBuilder();
    }
}
