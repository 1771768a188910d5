/*
 * Turns a banner tap into a forced full-screen ad request: onClick builds AdOptions for the stored
 * ad, wraps them in a BANNER-sourced ScreenRequest for the slot, posts it through AdUtils, then
 * destroys the banner's config.
 */
package app.ads;

import android.view.View;

import app.core.ThreadUtil;
import app.api.AdId;
import app.api.AdOptions;
import model.AdSource;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerFactory owner;
    public final AdId ad;
    public final int slot;

    public BannerClickListener(BannerFactory owner, AdId ad, int slot) {
        this.owner = owner;
        this.ad = ad;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        AdOptions request = new AdOptions();
        request.adId = ad;
        request.customAnalytics = owner.config.customAnalytics;

        ScreenRequest task = new ScreenRequest(new AdPlacement(request), AdSource.BANNER);
        task.type = slot;
        task.forced = true;

        AdUtils.postAd(ThreadUtil.activityOrContext(owner.context), task);
        // Runs only after the request has copied customAnalytics from the config.
        owner.config.destroy();
    }
}
