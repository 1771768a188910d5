/*
 * Protocol message for one mediated network entry, laid out by its schema string. network holds an
 * AdapterType number.
 */
package app.model;

import app.proto.ProtoMessage;
import app.stats.AdInfo;

/** One mediated network of a placement: its network, ad unit ids and tracking info. */
public final class AdConfig extends ProtoMessage {
    public int flags;
    public int network;
    public String adUnitId = "";
    public AdInfo info;
    public String altAdUnitId = "";

    public int getNetwork() {
        return network;
    }

    @Override
    protected String schema() {
        return "flags 1:network 2:adUnitId 3:info 4:altAdUnitId";
    }
}
