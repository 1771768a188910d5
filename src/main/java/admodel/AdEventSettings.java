/*
 * Message carrying an interstitial event's delay next to a flags field, built through
 * AdEventSettingsBuilder.
 */
package admodel;

import app.proto.MessageBuilder;
import app.proto.ProtoMessage;

/** Settings of an interstitial event: the delay before it may show. */
public final class AdEventSettings extends ProtoMessage {
    public static final AdEventSettings DEFAULT_INSTANCE = new AdEventSettings();
    public int flags;
    public long delayMillis;

    @Override
    protected String schema() {
        return "flags 1:delayMillis";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new AdEventSettingsBuilder();
    }
}
