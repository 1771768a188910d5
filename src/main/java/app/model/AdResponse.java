/*
 * Mediation answer message: an id, repeated AdConfig entries and repeated float weights; the
 * starred schema fields are the repeated ones. AdRequester parses replies with DEFAULT_INSTANCE's
 * parser.
 */
package app.model;

import app.proto.FloatArrayList;
import app.proto.FloatList;
import app.proto.ProtoMessage;
import java.util.ArrayList;
import java.util.List;

/** Mediation answer for a placement: the networks to try, weighted. */
public final class AdResponse extends ProtoMessage {
    public static final AdResponse DEFAULT_INSTANCE = new AdResponse();
    public int bitField;
    public String id = "";
    public List<AdConfig> ads = new ArrayList<>();
    public FloatList weights = new FloatArrayList();

    @Override
    protected String schema() {
        return "bitField 1:id 2*:ads 3*:weights";
    }
}
