package app.ads;

import app.header.HeaderAttacher;
import app.message.ProtoMessage;
import app.request.RequestSender;
import app.rpc.PreparedCall;

public final class AdapterFactory extends RequestSender {
    public static AdapterFactory instance;
    public final ProtoFieldSetter fieldSetter = new ProtoFieldSetter(0);

    public AdapterFactory() {
        super(ServerConfig.DEFAULT);
    }

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized AdapterFactory getInstance() {
        if (instance == null) {
            instance = new AdapterFactory();
        }
        return instance;
    }

    @Override public final PreparedCall createProvider(ProtoMessage messageBuilder, String lsid) {
        HeaderAttacher fs = fieldSetter;
        // Each call builds a new header with build(false) and lets the kind-0 field setter prepare
        // it.
        return fs.prepare(messageBuilder, lsid, ((HeaderSource) fs.factory).build(false));
    }
}
