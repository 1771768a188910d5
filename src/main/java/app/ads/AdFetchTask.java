/*
 * Builds an ad request from the key's optional layout type and tag, sends it and parses the reply,
 * all on the background thread. onResult then runs with that response, wraps it in an AdResult,
 * and hands the same result to every callback registered for the key.
 */
package app.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import app.cache.AdCache;
import app.core.BackgroundTask;
import app.core.ResultCallback;
import app.proto.MessageParser;
import app.proto.AdRequest;
import app.proto.AdRequestBuilder;
import app.proto.AdResponse;
import app.request.RequestSender;

/**
 * Background task that requests an ad for a cache key and hands the response to the waiting callbacks.
 */
public final class AdFetchTask extends BackgroundTask {
    public final AdCache cache;
    public final CacheKey key;

    public AdFetchTask(AdCache cache, CacheKey key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Object doInBackground() {
        AdRequestBuilder fetchReq = AdRequest.newBuilder();
        CacheKey key = this.key;
        // ensureMutable is called before each direct write to fetchReq.instance, and the presence
        // bit is set alongside the value it flags.
        fetchReq.ensureMutable();
        AdRequest request = (AdRequest) fetchReq.instance;
        request.presenceBits |= 2;
        request.requestType = 5;
        Integer layoutType = key.layoutType;
        // A null layoutType leaves bit 0x40 clear, so the request carries no layout field at all.
        if (layoutType != null) {
            int layoutValue = layoutType;
            fetchReq.ensureMutable();
            AdRequest layoutRequest = (AdRequest) fetchReq.instance;
            layoutRequest.presenceBits |= 0x40;
            layoutRequest.layoutType = layoutValue;
        }
        String tag = key.tag;
        // isEmpty is true for both null and "", so neither one sets a tag.
        if (!TextUtils.isEmpty(tag)) {
            fetchReq.setTag(tag);
        }
        // Any exception from sending or parsing becomes a null response, just as a null byte reply
        // does.
        try {
            RequestSender sender = RequestFactory.getInstance();
            AdRequest built = (AdRequest) fetchReq.build();
            MessageParser parser = AdResponse.defaultInstance.getParser();
            byte[] bytes = sender.send(built, "ba");
            return (AdResponse) (bytes == null ? null : parser.parseFrom(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onResult(Object result) {
        AdResponse response = (AdResponse) result;
        AdResult ad = null;
        if (response != null) {
            ad = new AdResult(cache, response);
        }
        CacheKey key = this.key;
        // A null result is stored as well; only a successful response flagged no-cache stays out
        // of entries.
        if (ad == null || !ad.ad.isNoCache()) {
            ((HashMap) cache.entries).put(key, new ExpiryTimer(ad));
        }
        // remove both returns and clears the key's waiting list, so a later request for the key
        // starts a new wait; a list must already be registered under the key.
        for (ResultCallback callback : (List<ResultCallback>) ((HashMap) cache.waiting).remove(key)) {
            callback.accept(ad);
        }
    }
}
