package builders;

import adsigning.SignedRequest;
import adsigning.SignedRequestBuilder;
import app.ads.ParamsProvider;
import app.proto.ClientInfo;
import app.proto.MessageBuilder;
import app.proto.ProtoMessage;

/**
 * Prepares a request to the SDK's server: apply() puts the client details into the message, which
 * is then encoded into the envelope with the called method and this builder's protocol version.
 */
public abstract class RequestBuilder {
    public final int version;
    public final ParamsProvider params = new ParamsProvider();

    public RequestBuilder(int version) {
        this.version = version;
    }

    public abstract void apply(MessageBuilder message, ClientInfo info);

    public final SignedRequestBuilder build(ProtoMessage message, String method, ClientInfo info) {
        MessageBuilder builder = message.toBuilder();
        apply(builder, info);
        SignedRequestBuilder request = (SignedRequestBuilder) SignedRequest.DEFAULT_INSTANCE.createBuilder();
        request.set("method", method).set("payload", builder.build().toBytes()).set("version", version);
        return request;
    }
}
