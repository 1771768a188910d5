package app.ads;

import android.view.View;

import com.google.android.gms.internal.ads.ZF;
import app.core.ThreadUtil;
import model.AdSource;
import request.Ad;
import request.AdRequest;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerFactory owner;
    public final Ad ad;
    public final int slot;

    public BannerClickListener(BannerFactory owner, Ad ad, int slot) {
        this.owner = owner;
        this.ad = ad;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        AdRequest request = new AdRequest();
        request.ad = ad;
        request.setSlot(owner.state.trackingParams);

        ZF task = new ZF(new AdPlacement(request), AdSource.BANNER);
        task.n = slot;
        task.k = true;

        AdUtils.postAd(ThreadUtil.getAdManager(owner.context), task);
        owner.state.close();
    }
}
