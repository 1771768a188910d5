/*
 * Message pairing an interval with a rate as schema fields 1 and 2. SampleDefaults builds it, and
 * LoadLimiter takes it to limit interstitial loads and shows.
 */
package admodel;

import app.proto.ProtoMessage;

/** How often an interstitial may load or show: at most once per interval seconds, with probability rate. */
public final class SampleRate extends ProtoMessage {
    public static final SampleRate DEFAULT_INSTANCE = new SampleRate();
    public int bitField;
    public int interval;
    public double rate;

    @Override
    protected String schema() {
        return "bitField 1:interval 2:rate";
    }
}
