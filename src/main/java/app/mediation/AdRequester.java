/*
 * Makes the blocking mediation request for one ad id and type, then hands the parsed AdResponse to
 * a callback through ThreadUtil.post. Any failure in building, sending or parsing becomes a null
 * answer, so the callback is posted either way.
 */
package app.mediation;

import app.ads.RequestFactory;
import app.api.AdId;
import app.core.ResultCallback;
import app.core.ThreadUtil;
import app.model.AdResponse;
import app.proto.AdRequest;
import app.proto.AdRequestBuilder;

/**
 * Asks the SDK's server which networks mediate an ad id (the "me" call): an AdRequest whose
 * requestType is the ad type (0 banner, 1 interstitial) and whose tag is the ad id, answered with
 * an AdResponse of weighted configs.
 */
public final class AdRequester {
  public static AdRequester instance;

  /**
   * Runs off the main thread; the answer, null when the call fails, reaches the consumer on the main
   * thread.
   */
  public final void request(AdId adId, int type, final ResultCallback consumer) {
    AdResponse answer;
    try {
      AdRequestBuilder builder = AdRequest.newBuilder();
      // The next lines write straight into builder.instance, so the builder's own copy must exist
      // first.
      builder.ensureMutable();
      AdRequest request = (AdRequest) builder.instance;
      // Bit value 2 flags requestType as present. setTag sets the tag's bit through
      // MessageBuilder.set.
      request.presenceBits |= 2;
      request.requestType = type;
      if (adId != null) {
        builder.setTag(adId.name);
      }
      byte[] bytes = RequestFactory.getInstance().send(builder.build(), "me");
      // A null reply from send means no answer and produces a null response without parsing.
      answer = bytes == null ? null : (AdResponse) AdResponse.DEFAULT_INSTANCE.getParser().parseFrom(bytes);
    } catch (Exception e) {
      answer = null;
    }
    // Copied into a final local so the anonymous Runnable can capture it.
    final AdResponse response = answer;
    ThreadUtil.post(new Runnable() {
      @Override
      public void run() {
        consumer.accept(response);
      }
    });
  }
}
