/*
 * Background task that reads free storage off the main thread and, once the result arrives,
 * decides whether the banner is sampled, handing the Boolean to the PreloadCallback.
 */
package app.ads;

import app.core.AppUtil;
import app.core.BackgroundTask;

public final class SampleCheck extends BackgroundTask {
    public final PreloadCallback callback;
    public final BannerController owner;

    public SampleCheck(BannerController bannerController, PreloadCallback preloadCallback) {
        this.owner = bannerController;
        this.callback = preloadCallback;
    }

    @Override
    public final Object doInBackground() {
        return Integer.valueOf(AppUtil.getInstance().getFreeStorage());
    }

    @Override
    public final void onResult(Object obj) {
        String str;
        boolean sampled = false;
        // Below 5000 free storage units the banner is never sampled; otherwise the remote rate
        // bmedsample (skippable config) or bsample applies, default 1.0, clamped to 0..1, so 1.5
        // always samples and -0.2 never does.
        if (((Integer) obj).intValue() >= 5000) {
            BannerController bannerController = this.owner;
            double random = Math.random();
            if (bannerController.config.skippable) {
                str = "bmedsample";
            } else {
                str = "bsample";
            }
            if (random < Math.max(0.0d, Math.min(1.0d, RemoteSettings.getDouble(str, 1.0d)))) {
                sampled = true;
            }
        }
        this.callback.accept(Boolean.valueOf(sampled));
    }
}
