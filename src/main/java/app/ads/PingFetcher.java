package app.ads;

import app.proto.ProtoMessage;
import app.request.PendingRequest;
import app.rpc.RpcClient;
import app.transport.RequestFactory;

/**
 * Created lazily under the PingFetcher.class lock in PingTask. Requests carry settings from store.
 */
public final class PingFetcher extends RpcClient {
   public static PingFetcher instance;
   public final ProtoFieldSetter store = new ProtoFieldSetter(1);

   public PingFetcher() {
      super(Endpoints.DEFAULT_SERVER);
   }

   @Override
   public final PendingRequest createRequest(ProtoMessage message, String method) {
      RequestFactory factory = this.store;
      return factory.create(message, method, ((RequestSettings) factory.settings).get(false));
   }
}
