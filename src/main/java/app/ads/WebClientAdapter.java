/*
 * Routes WebView callbacks by type and reads target and progressBar differently: for type 0 they
 * are an AdWebPanel and its ProgressBar, otherwise an AlertWebDialog and its owning Activity. For
 * the panel, a page start shows the spinner and arms a load timeout while the host is hidden, a
 * page finish swaps that for a render timeout, and an error shows the error view. For the dialog,
 * a finished page marks it loaded and runs its callback, an error dismisses it, and links followed
 * after loading open outside the dialog.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.callbacks.DeferredAction;
import app.core.ThreadUtil;
import app.runnables.SwitchRunnable;

/**
 * Web client for the ad panel (type 0) and for the alert dialog (other types).
 */
public final class WebClientAdapter extends WebViewClient {
    public final KeyEvent.Callback progressBar;
    public final Object target;
    public final int type;

    public WebClientAdapter(Object target, KeyEvent.Callback progressBar, int type) {
        this.type = type;
        this.target = target;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        int type = this.type;
        super.onPageStarted(view, url, favicon);
        Object obj;
        // Only the panel reacts here; other types just get the default behaviour.
        switch (type) {
            case 0:
                final boolean validUrl = UrlChecks.isValid(url);
                obj = target;
                final AdWebPanel panel = (AdWebPanel) obj;
                if (validUrl) panel.lastUrl = url;
                // The spinner is shown only when handleUrl leaves the load to the WebView.
                if (!AdWebPanel.handleUrl(panel, url)) {
                    ((ProgressBar) progressBar).setVisibility(View.VISIBLE);
                    panel.errorView.setVisibility(View.GONE);
                }
                if (!((ScreenHost) panel.host).isVisible()) {
                    final long loadTimeout = SettingsHolder.instance.getInt(30000, "rload_t");
                    final Handler handler = panel.handler;
                    // Clearing by token keeps one pending timeout per panel, and posting with the
                    // same token lets later calls cancel it. With rload_t unset, it fires 30000 ms
                    // after the start unless onPageFinished replaces it.
                    handler.removeCallbacksAndMessages(panel.token);
                    final Runnable timeout = new SwitchRunnable(panel, url, 27, false);
                    handler.postAtTime(timeout, panel.token, SystemClock.uptimeMillis() + loadTimeout);
                    break;
                }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Object obj;
        int type = this.type;
        obj = target;
        switch (type) {
            case 0:
                super.onPageFinished(view, url);
                final AdWebPanel panel = (AdWebPanel) obj;
                if (!((ScreenHost) panel.host).isVisible()) {
                    // This replaces the load timeout with a render timeout, which is 10000 ms when
                    // rred_t is unset.
                    final long renderTimeout = SettingsHolder.instance.getInt(10000, "rred_t");
                    final Handler handler = panel.handler;
                    handler.removeCallbacksAndMessages(panel.token);
                    final Runnable timeout = new SwitchRunnable(panel, url, 27, false);
                    handler.postAtTime(timeout, panel.token, SystemClock.uptimeMillis() + renderTimeout);
                    break;
                }
                break;
            default:
                final AlertWebDialog dialog = (AlertWebDialog) obj;
                // A failed load, an empty URL or a finished activity removes the dialog from the
                // registry instead of marking it loaded.
                if (dialog.failed || TextUtils.isEmpty(url) || ThreadUtil.isActivityGone((Activity) progressBar)) {
                    AlertRegistry.alertViews.remove(dialog);
                    break;
                } else {
                    dialog.pageLoaded = true;
                    DeferredAction callback = dialog.onLoaded;
                    if (callback != null) callback.run();
                }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.type) {
            case 0:
                super.onReceivedError(view, errorCode, description, failingUrl);
                // When errors are suppressed, the panel keeps its current views and failed is not
                // set.
                if (!AdSupport.suppressErrors()) {
                    ((AdWebPanel) target).errorView.setVisibility(View.VISIBLE);
                    ((AdWebPanel) target).failed = true;
                    break;
                } else {
                    return;
                }
            default:
                final AlertWebDialog dialog = (AlertWebDialog) target;
                // Setting failed also makes a later onPageFinished drop the dialog instead of
                // running its callback.
                dialog.failed = true;
                AlertRegistry.alertViews.remove(dialog);
                if (dialog.isShowing()) dialog.dismiss();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.type) {
            case 0:
                return AdWebPanel.handleUrl((AdWebPanel) (target), url);
            default:
                final AlertWebDialog dialog = (AlertWebDialog) target;
                // Reloading the dialog's own page stays in the WebView.
                if (url.equals(dialog.webView.getOriginalUrl())) return false;
                if (url.equals("close://")) {
                    dialog.cancel();
                    return true;
                } else if (dialog.pageLoaded) {
                    AlertRegistry.lastId = dialog.info.id;
                    Activity context = dialog.getOwnerActivity();
                    LinkOpener.open(context, url, 4);
                    return true;
                }
                return false;
        }
    }
}
