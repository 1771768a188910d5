/*
 * Message whose one schema field is a repeated list of AdEvent entries.
 */
package admodel;

import app.proto.ProtoMessage;
import java.util.ArrayList;
import java.util.List;

/** The interstitial events stored Base64-encoded in the "actintevts" setting. */
public final class AdEventList extends ProtoMessage {
    public static final AdEventList DEFAULT_INSTANCE = new AdEventList();
    /**
     * Initialised to an empty list, so a fresh instance has no events rather than null.
     */
    public List<AdEvent> events = new ArrayList<>();

    @Override
    protected String schema() {
        return "- 1*:events";
    }
}
