package app.ads;

import builders.RequestBuilder;
import factories.BaseRequestFactory;
import proto.RequestSpec;
import requests.Request;

/**
 * Process-wide factory whose requests always pass false to the params provider. The offerwall URL
 * path passes true.
 */
public final class RequestFactory extends BaseRequestFactory {
    public static RequestFactory instance;
    public final ProtoFieldSetter requestFactory;

    public RequestFactory() {
        super(RequestConfig.DEFAULT);
        this.requestFactory = new ProtoFieldSetter(2);
    }

    @Override
    public final Request createRequest(RequestSpec spec, String s) {
        RequestBuilder requestFactory = this.requestFactory;
        return requestFactory.build(spec, s, ((ParamsProvider)requestFactory.params).provide(false));
    }

    /**
     * Lazily created; synchronized so concurrent callers share one instance.
     */
    public static synchronized RequestFactory getInstance() {
        if(RequestFactory.instance == null) {
            RequestFactory.instance = new RequestFactory();
        }

        return RequestFactory.instance;
    }
}
