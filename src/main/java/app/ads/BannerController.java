/*
 * Drives a banner view. On measure it computes a size from the configured preload and show sizes
 * and the parent's specs, then posts resizeTask, or updates at once in edit mode. The first load
 * marks the controller started and, depending on edit mode, feature state or remote sampling,
 * feeds a PreloadCallback. Later loads and visibility changes log at most one sampled impression
 * once an ad view exists.
 */
package app.ads;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import app.banner.BannerSize;
import app.banner.BannerView;
import app.core.AppUtil;
import app.core.ThreadUtil;
import app.render.AdViewHolder;
import app.task.IndexedRunnable;
import app.widget.BannerHost;

public final class BannerController implements BannerCallbacks {
    public final BannerHost host;
    public final InterstitialConfig config;
    /**
     * Once true, load and onVisibilityChanged switch from starting a load to logging the
     * impression.
     */
    public boolean started;

    /**
     * Set when the sampled impression is logged, so it is logged at most once per controller.
     */
    public boolean impressionLogged;
    /**
     * Last measured size; a change in either value rebuilds the ad view at the new size.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * When null, attachAdView clears the banner and later loads report it as not visible.
     */
    public AdSizeClassifier adSizeProvider;
    public AdViewHolder adView;

    /**
     * Blocks reentry into load; within this class it is cleared only in the started branch.
     */
    public boolean loading;
    public final PreloadCallback loadCallback = new PreloadCallback(this, 1);

    public BannerController(BannerHost host, InterstitialConfig config) {
        this.host = host;
        this.config = config;
        // The view hands its measuring and visibility changes to this controller.
        ((BannerView) host.view).callbacks = this;
        // In edit mode the shared AppUtil.density is taken from the view's own resources.
        if (((BannerView) host.view).isInEditMode()) {
            Resources res = ((BannerView) this.host.view).getContext().getResources();
            if (res != null) {
                AppUtil.density = res.getDisplayMetrics().density;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from config.preloadId and height from config.showId; a RESPONSIVE value
        // resolves to LARGE or STANDARD by screen size.
        BannerSize w = config.preloadId;
        if (w == BannerSize.RESPONSIVE) {
            boolean largeScreen = ThreadUtil.isLargeScreen(((BannerView) host.view).getContext());
            w = largeScreen ? BannerSize.LARGE : BannerSize.STANDARD;
        }
        int widthSize;
        switch (w) {
            case LARGE:
                widthSize = AppUtil.scale(480.0F);
                break;
            case RESPONSIVE: {
                widthSize = AppUtil.scale(480.0F) * 10;
                break;
            }
            // An unexpected size is logged and then falls through to the STANDARD width of 320.
            default:
                AppUtil.logMessage("Non resolved banner size: " + w);
                // Fall through
            case STANDARD:
                widthSize = AppUtil.scale(320.0F);
                break;
        }
        // EXACTLY takes the parent's size, AT_MOST caps the desired one (desired scale(320) with
        // an at-most of 300 gives 300), and UNSPECIFIED keeps the desired size.
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != View.MeasureSpec.EXACTLY) {
            if (widthMode == View.MeasureSpec.AT_MOST) {
                widthSize = Math.min(widthSpecSize, widthSize);
            }
        } else {
            widthSize = widthSpecSize;
        }

        w = config.showId;
        if (w == BannerSize.RESPONSIVE) {
            boolean largeScreen = ThreadUtil.isLargeScreen(((BannerView) host.view).getContext());
            w = largeScreen ? BannerSize.LARGE : BannerSize.STANDARD;
        }
        int heightSize;
        switch (w) {
            case LARGE:
                heightSize = AppUtil.scale(90.0F);
                break;
            case RESPONSIVE:
                heightSize = AppUtil.scale(90.0F) * 10;
                break;
            default:
                AppUtil.logMessage("Non resolved banner size: " + w);
                // Fall through
            case STANDARD:
                heightSize = AppUtil.scale(50.0F);
                break;
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.AT_MOST) {
                heightSize = Math.min(heightSpecSize, heightSize);
            }
        } else {
            heightSize = heightSpecSize;
        }

        // Both values are passed as EXACTLY specs, so the view takes exactly the computed size.
        BannerView.measureExactly((BannerView) host.view,
                View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));

        // Removing resizeTask before posting it leaves at most one pending run, however many
        // measure passes happen.
        if (((BannerView) host.view).isInEditMode()) {
            updateSize();
            return;
        }

        ((BannerView) host.view).removeCallbacks(resizeTask);
        ((BannerView) host.view).post(resizeTask);
    }

    public final IndexedRunnable resizeTask = new IndexedRunnable(21, this);

    @Override
    public final void onVisibilityChanged() {
        // Before start, a visibility change starts the load only while the host is showing or in
        // edit mode.
        if (started) {
            logImpression();
        } else if (host.isShowing() || ((BannerView) host.view).isInEditMode()) {
            load();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void load() {
        // The flag is set before any branch runs, so a nested call made during the callbacks below
        // returns here.
        if (loading) {
            return;
        }
        loading = true;
        if (started) {
            logImpression();
            // A repeat load reports visibility by whether a size provider is present.
            config.setVisible(adSizeProvider != null);
            loading = false;
        } else {
            started = true;
            PreloadCallback callback = new PreloadCallback(this, 0);
            // Edit mode or an active feature state accepts true at once; a sampling value of -1
            // accepts false; any other value runs SampleCheck.
            if (((BannerView) host.view).isInEditMode() || FeatureState.current.isActive()) {
                callback.accept(true);
            } else {
                int sampling = ((Integer) RemoteSettings.bannerSampling.get()).intValue();
                if (sampling == -1) {
                    callback.accept(false);
                } else {
                    new SampleCheck(this, callback).execute(new Void[0]);
                }
            }
        }
    }

    public final void updateSize() {
        int w = ((BannerView) host.view).getMeasuredWidth();
        int h = ((BannerView) host.view).getMeasuredHeight();
        // The ad view is rebuilt only when the measured size changes, so a layout pass at the same
        // size keeps the current one.
        if (lastWidth != w || lastHeight != h) {
            lastWidth = w;
            lastHeight = h;
            attachAdView();
        }
    }

    public final void attachAdView() {
        // A new ad view is requested on every call, at the last measured size.
        adView = adSizeProvider == null ? null : adSizeProvider.createAdView(lastWidth, lastHeight);
        if (adView == null) {
            ((BannerView) host.view).removeAllViews();
        } else {
            View v = (View) adView.view;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lastWidth, lastHeight);
            ((BannerView) host.view).removeAllViews();
            if (v != null) {
                ((BannerView) host.view).addView(v, lp);
            }
        }
    }

    public final void logImpression() {
        if (!impressionLogged) {
            if (adSizeProvider != null && adView != null) {
                // The impression counts only when an ad view exists, the host is showing and the
                // view is not in edit mode.
                if (host.isShowing() && !((BannerView) host.view).isInEditMode()) {
                    impressionLogged = true;
                    String adId = (String) adView.adId;
                    InterstitialManager.primary.logSampled(adId, "bcsample");
                }
            }
        }
    }
}
