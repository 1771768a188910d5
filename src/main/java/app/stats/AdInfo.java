package app.stats;

import app.proto.ProtoMessage;

/** Tracking info of a mediated ad, reported back with its results. */
public final class AdInfo extends ProtoMessage {
    public int bitField;
    public String id = "";

    @Override
    protected String schema() {
        return "bitField 1:id";
    }
}
