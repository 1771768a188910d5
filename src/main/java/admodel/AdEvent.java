/*
 * Data message for one interstitial event. Its field layout is given as a schema string, and new
 * messages are built through AdEventBuilder.
 */
package admodel;

import app.proto.MessageBuilder;
import app.proto.ProtoMessage;

/**
 * An interstitial event: when (type, settings: an AdEventSettings delay in case 2 or an
 * ActivityFilter in case 7) and how (sampling, skip, display) to show one.
 */
public final class AdEvent extends ProtoMessage {
    public static final AdEvent DEFAULT_INSTANCE = new AdEvent();
    public int flags;
    public int eventType;
    public SampleRate loadSampleRate;
    public SampleRate showSampleRate;
    public double skipProbability;
    public String adId = "";
    public int displayMode;
    public int settingsCase;
    /**
     * Holds whichever message settingsCase selects. Per the schema, case 2 carries an
     * AdEventSettings and case 7 an ActivityFilter, so readers must check settingsCase before
     * casting.
     */
    public Object settings;

    @Override
    protected String schema() {
        return "flags 1:eventType 3:loadSampleRate 4:showSampleRate 5:skipProbability 6:adId - - 9:displayMode 2|settings:AdEventSettings 7|settings:app.proto.ActivityFilter";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new AdEventBuilder();
    }
}
