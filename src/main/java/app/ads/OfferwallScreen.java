/*
 * Shows the offerwall page in a WebView with a JavaScript bridge named adApi, next to a rounded
 * progress box. createView reads the placement and source from the arguments, picks one of two
 * OfferwallUrls by source, clears the WebView cache when the stored last clear is over three days
 * old, configures the WebView and wraps it with the progress box. The load step waits on the lazy
 * loader: loadContent runs it directly when the loader is ready and otherwise hands it to an
 * OfferwallLoadTask.
 */
package app.ads;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.BackgroundTask;
import app.core.LazyHolder;
import app.core.PrefsFile;
import app.core.PrefsFlusher;
import app.core.PrefsLoader;
import app.core.ThreadUtil;
import adsigning.SignedRequestBuilder;
import model.AdSource;
import web.OfferwallWebClient;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class OfferwallScreen extends Screen {
    /**
     * Shared by all offerwall screens; encodeData calls markSigned on it before each build.
     */
    public static final MultiListener requestHelper = new MultiListener(new adnet.ListenerHolder(0));
    /**
     * Sources in this set make isInterstitial true, which ScreenController.isActive treats as
     * active for the first bbt milliseconds, default 3000, after the screen starts.
     */
    public static final Set noBackButtonTypes = Collections.unmodifiableSet(new HashSet(Arrays.asList(new AdSource[]{AdSource.SKIPPED_INTERSTITIAL, AdSource.DIRECT, AdSource.USER_COMEBACK_INTERSTITIAL_EVENT, AdSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT})));
    public Bundle arguments;
    public LinearLayout container;
    public OfferwallJsInterface jsApi;
    /**
     * Set only when loadContent runs the load step directly; the background path leaves it false.
     */
    public boolean loaded;
    public final LazyHolder loader;
    public final ProtoFieldSetter listener;
    public AdPlacement options;
    public AdSource source;
    public String url;
    public WebView webView;

    public OfferwallScreen(ScreenHost screenHost) {
        super(screenHost);
        this.loaded = false;
        SystemClock.elapsedRealtime();
        // The loader's value comes from a TaskWrapper bound to this screen; OfferwallLoadTask
        // calls get() on it in the background.
        this.loader = new LazyHolder(new TaskWrapper(2, this));
        Math.random();
        Double.parseDouble(PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString("log_offerwall_chance", "0.0"));
        this.listener = new ProtoFieldSetter(2);
    }

    /**
     * Builds the message after markSigned, gzips its bytes and returns them Base64-encoded behind
     * a data= prefix. If compression throws, the exception is swallowed and whatever reached the
     * buffer is encoded, which may be empty or partial.
     */
    public static String encodeData(SignedRequestBuilder messageBuilder) {
        requestHelper.markSigned(messageBuilder);
        byte[] toBytes = messageBuilder.build().toBytes();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            OutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(toBytes);
            gzipOutputStream.flush();
            // close() writes the gzip trailer, so the buffer is read only after it.
            gzipOutputStream.close();
        } catch (Exception e) {
        }
        // URL-safe, without padding or line wraps
        return "data=" + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 11);
    }

    @Override
    public final View createView(Bundle bundle, Bundle bundle2) {
        this.arguments = bundle;
        // The placement arrives serialized under key intlop; without it no view is built, and
        // ScreenController turns the null result into a code 2 unregister and an empty View.
        this.options = (AdPlacement) bundle.getSerializable("intlop");
        if (this.options == null) {
            AppUtil.reportMessage("Can't show offerwall without options");
            return null;
        }
        // A missing src reads as -1; every source but NO_PLAY_STORE uses the Play Store URL.
        this.source = AdSource.fromValue(bundle.getInt("src", -1));
        this.url = this.source == AdSource.NO_PLAY_STORE ? OfferwallUrls.noPlayStore : OfferwallUrls.playStore;
        BackgroundTask.executeOnPool(new ViewRunnable(this, 0));
        this.webView = AppUtil.createWebView(this.themedContext);
        if (this.webView == null) {
            return null;
        }
        this.jsApi = new OfferwallJsInterface(((ScreenHost) this.host).getActivity(), true, new MultiListener(this instanceof InterstitialScreen ? 1 : 3, this), this.options.placementId);
        if (this.source == AdSource.NO_PLAY_STORE) {
            this.jsApi.setNoTracking();
        }
        WebView webView = this.webView;
        PrefsFile prefsFile = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        long currentTimeMillis = System.currentTimeMillis();
        long lastClear = prefsFile.readLong("last_cache_clear", 0L);
        // Clear the WebView cache when the last clear is more than three days old
        if (lastClear != 0L && currentTimeMillis >= lastClear) {
            // Trace with lastClear 1,000,000: at 260,200,001 the cache is cleared and that time is
            // stored; at any earlier time currentTimeMillis becomes lastClear and nothing is
            // written.
            if (currentTimeMillis > 259200000L + lastClear) {
                webView.clearCache(true);
            } else {
                currentTimeMillis = lastClear;
            }
        }
        // A write happens right after a clear, when nothing was stored (0), or when the stored
        // time lies in the future.
        if (currentTimeMillis != lastClear) {
            // The map changes under the file's lock, then pendingChanges is counted; compareAndSet
            // lets only the caller that flips flushScheduled from false queue the 100 ms
            // PrefsFlusher.
            synchronized (prefsFile) {
                prefsFile.values.put("last_cache_clear", currentTimeMillis);
            }
            prefsFile.pendingChanges.incrementAndGet();
            if (prefsFile.flushScheduled.compareAndSet(false, true)) {
                ThreadUtil.postDelayed(new PrefsFlusher(prefsFile, 1), 100L);
            }
        }
        AppUtil.configureWebView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        this.webView.addJavascriptInterface(this.jsApi, "adApi");
        this.webView.setWebChromeClient(new OfferwallChromeClient(this));
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new OfferwallWebClient(2, this));
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.container = new LinearLayout(this.themedContext);
        // With async false this runs the load step only if the loader is already ready; it starts
        // no background task.
        loadContent(false);
        LinearLayout linearLayout = this.container;
        int scale = AppUtil.scale(16.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-2013265920);
        gradientDrawable.setCornerRadius(scale);
        ProgressBar progressBar = new ProgressBar(this.themedContext);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(-3355444));
        TextView textView = new TextView(this.themedContext);
        textView.setText(Strings.get(25, Locale.getDefault().getLanguage()));
        textView.setTextColor(-3355444);
        textView.setPadding(0, scale, 0, 0);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        linearLayout.setBackground(gradientDrawable);
        linearLayout.setPadding(scale, scale, scale, scale);
        linearLayout.addView(progressBar, -2, -2);
        linearLayout.addView(textView, -2, -2);
        // wrapView joins the WebView and the progress box into the returned root.
        RelativeLayout wrapView = AdUtils.wrapView(this.webView, this.container);
        // With async true an OfferwallLoadTask starts if the loader was not ready at the first
        // call; if the first call ran the step, loaded is true and this does nothing.
        loadContent(true);
        return wrapView;
    }

    @Override
    public final boolean handleBack() {
        // Back moves through the WebView history while it can; false sends ScreenController on to
        // the isInterstitial check.
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public final void onResume() {
        this.webView.onResume();
    }

    @Override
    public final void onPause() {
        this.webView.onPause();
        if (this.jsApi != null) {
            this.jsApi.addShownTime();
        }
    }

    @Override
    public final void onDestroy() {
        // Turning JavaScript off on destroy stops the page from running further script.
        this.webView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Loads the page again, as the page asks after an error.
     */
    public final void reload() {
        this.webView.reload();
    }

    @Override
    public final boolean isInterstitial() {
        // Only the four sources in noBackButtonTypes count here, replacing Screen's AppPopupScreen
        // check.
        return noBackButtonTypes.contains(this.source);
    }

    /**
     * Runs the ViewRunnable load step directly when loader.ready and then marks it loaded;
     * otherwise, with async, defers the step to an OfferwallLoadTask that runs it after
     * loader.get() returns. Because loaded is set only on the direct path, each async call made
     * before the loader is ready starts its own task.
     */
    public final void loadContent(boolean async) {
        if (!this.loaded) {
            ViewRunnable viewRunnable = new ViewRunnable(this, 1);
            if (this.loader.ready) {
                viewRunnable.run();
                this.loaded = true;
            } else if (async) {
                new OfferwallLoadTask(this, viewRunnable).execute(new Void[0]);
            }
        }
    }
}
