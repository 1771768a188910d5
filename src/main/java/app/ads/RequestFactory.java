/*
 * Lazily created singleton RequestSender for Endpoints.DEFAULT_SERVER. It turns a ProtoMessage and
 * a method name into a SignedRequestBuilder through a single ProtoFieldSetter that is shared by
 * every request.
 */
package app.ads;

import adsigning.SignedRequestBuilder;
import app.proto.ProtoMessage;
import app.request.RequestSender;
import builders.RequestBuilder;

public final class RequestFactory extends RequestSender {
    public static RequestFactory instance;
    public final ProtoFieldSetter requestBuilder;

    public RequestFactory() {
        super(Endpoints.DEFAULT_SERVER);
        // Built once per factory and reused by every createRequest call.
        this.requestBuilder = new ProtoFieldSetter(2);
    }

    @Override
    public final SignedRequestBuilder createRequest(ProtoMessage spec, String method) {
        RequestBuilder requestBuilder = this.requestBuilder;
        // Passes provide(false) for the request parameters, while the offerwall URL built in
        // TaskWrapper.get passes provide(true).
        return requestBuilder.build(spec, method, requestBuilder.params.provide(false));
    }

    /**
     * Synchronized lazy creation, so all callers share one factory.
     */
    public static synchronized RequestFactory getInstance() {
        if(RequestFactory.instance == null) {
            RequestFactory.instance = new RequestFactory();
        }

        return RequestFactory.instance;
    }
}
