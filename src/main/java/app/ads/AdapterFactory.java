package app.ads;

import adsigning.SignedRequestBuilder;
import app.proto.ProtoMessage;
import app.request.RequestSender;

public final class AdapterFactory extends RequestSender {
    public static AdapterFactory instance;
    public final ProtoFieldSetter fieldSetter = new ProtoFieldSetter(0);

    public AdapterFactory() {
        super(Endpoints.DEFAULT_SERVER);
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

    @Override public final SignedRequestBuilder createRequest(ProtoMessage messageBuilder, String lsid) {
        // Each call gets new client details with provide(false) and lets the kind-0 field setter
        // put them into the message.
        return fieldSetter.build(messageBuilder, lsid, fieldSetter.params.provide(false));
    }
}
