package app.ads;

import adsigning.SignedRequestBuilder;
import app.proto.ProtoMessage;
import app.request.RequestSender;
import builders.RequestBuilder;

/**
 * Created lazily under the PingFetcher.class lock in PingTask. Requests carry the client info
 * requestBuilder sets.
 */
public final class PingFetcher extends RequestSender {
   public static PingFetcher instance;
   public final ProtoFieldSetter requestBuilder = new ProtoFieldSetter(1);

   public PingFetcher() {
      super(Endpoints.DEFAULT_SERVER);
   }

   @Override
   public final SignedRequestBuilder createRequest(ProtoMessage message, String method) {
      RequestBuilder factory = this.requestBuilder;
      return factory.build(message, method, factory.params.provide(false));
   }
}
