/*
 * Result callback for a BannerController, with two modes. Mode 0 takes the sampling decision as a
 * Boolean. When sampled, it builds the banner either through the shared AdCache or directly with a
 * BannerFactory on a DeviceDefault Light themed context; when not sampled, it clears the
 * controller's provider. Any other mode takes an AdSizeClassifier result and falls back to a
 * BannerFactory when it is null. Each path that finishes here calls attachAdView and
 * logImpression, sets visibility from whether a provider is set, and clears loading.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import app.api.AdId;
import app.banner.BannerView;
import app.cache.AdCache;
import app.core.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PreloadCallback implements ResultCallback {
    public final int mode;
    public final BannerController owner;

    public PreloadCallback(BannerController bannerController, int mode) {
        this.mode = mode;
        this.owner = bannerController;
    }

    @Override
    public final void accept(Object obj) {
        boolean visible = true;
        BannerController bannerController = this.owner;
        switch (this.mode) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    boolean useCache;
                    if (((BannerView) bannerController.host.view).isInEditMode()) {
                        useCache = false;
                    } else {
                        // The cache path is taken with the remote probability nbp, 0.05 by
                        // default, so about 5 in 100 sampled banners use it; edit mode never does.
                        useCache = Math.random() < RemoteSettings.getDouble("nbp", 0.05d);
                    }
                    InterstitialConfig config = bannerController.config;
                    Context context = ((BannerView) bannerController.host.view).getContext();

                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light);
                    if (useCache) {
                        PreloadCallback preloadCallback = bannerController.loadCallback;
                        AdId adId = config.adId;
                        Integer adIdValue = null;
                        if (adId != null) {
                            adIdValue = adId.value;
                        }
                        // The process-wide AdCache is created lazily on first use with argument 8.
                        if (AdCache.instance == null) {
                            AdCache.instance = new AdCache(8);
                        }
                        AdCache cache = AdCache.instance;
                        BannerResultHandler resultHandler = new BannerResultHandler(preloadCallback, contextThemeWrapper, config);
                        // Entries are keyed by the ad id value, null when there is no ad id,
                        // together with the custom analytics string, so the same id with different
                        // analytics is cached separately.
                        CacheKey key = new CacheKey(adIdValue, config.customAnalytics);
                        ExpiryTimer entry = (ExpiryTimer) ((HashMap) cache.entries).get(key);
                        if (entry != null) {
                            long now = SystemClock.elapsedRealtime();
                            // An unexpired entry goes to the result handler at once and no fetch
                            // is queued; an expired one is not removed here and falls through to a
                            // new load.
                            if (entry.expiryTime > now) {
                                resultHandler.accept(entry.result);
                                return;
                            }
                        }
                        // Queue the handler; only the first waiter starts the load
                        HashMap waiting = (HashMap) cache.waiting;
                        boolean alreadyLoading = waiting.containsKey(key);
                        List handlers = (List) waiting.get(key);
                        if (handlers == null) {
                            handlers = new ArrayList<>();
                            waiting.put(key, handlers);
                        }
                        handlers.add(resultHandler);
                        // containsKey is read before the list is created, so alreadyLoading is
                        // false exactly when this call created the list.
                        if (!alreadyLoading) {
                            new AdFetchTask(cache, key).execute(new Void[0]);
                        }
                    } else {
                        // Without the cache the banner finishes synchronously, and visible stays
                        // true because the provider was just set.
                        bannerController.adSizeProvider = new BannerFactory(contextThemeWrapper, config);
                        bannerController.attachAdView();
                        bannerController.logImpression();
                        InterstitialConfig config2 = bannerController.config;
                        if (bannerController.adSizeProvider == null) {
                            visible = false;
                        }
                        config2.setVisible(visible);
                        bannerController.loading = false;
                        return;
                    }
                    return;
                }
                // When not sampled, no provider is set, so setVisible receives false.
                bannerController.adSizeProvider = null;
                bannerController.attachAdView();
                bannerController.logImpression();
                InterstitialConfig config3 = bannerController.config;
                if (bannerController.adSizeProvider == null) {
                    visible = false;
                }
                config3.setVisible(visible);
                bannerController.loading = false;
                return;
            default:
                AdSizeClassifier adSizeClassifier = (AdSizeClassifier) obj;
                if (adSizeClassifier == null) {
                    // A null classifier is replaced with a factory on the view's plain context,
                    // without the light theme used in mode 0.
                    adSizeClassifier = new BannerFactory(((BannerView) bannerController.host.view).getContext(), bannerController.config);
                }
                bannerController.adSizeProvider = adSizeClassifier;
                bannerController.attachAdView();
                bannerController.logImpression();
                InterstitialConfig config5 = bannerController.config;
                if (bannerController.adSizeProvider == null) {
                    visible = false;
                }
                config5.setVisible(visible);
                bannerController.loading = false;
                return;
        }
    }
}
