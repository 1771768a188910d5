/*
 * Dialog that hosts the alert's page in a transparent web view without a title. startLoading
 * starts the page load, or marks the dialog failed when no web view exists. The flags record load,
 * failure and dismissal for the code that drives the dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.webkit.WebView;

import app.callbacks.DeferredAction;
import app.core.AppUtil;
import app.proto.AlertData;

/**
 * The remote alert's web dialog: a web view with the alert's page (WebClientAdapter type 1). It is
 * shown only once the page has loaded (onLoaded); "close://" closes it.
 */
public final class AlertWebDialog extends Dialog {
    public final AlertData info;
    public final WebView webView;
    public DeferredAction onLoaded;
    public boolean pageLoaded;
    public boolean failed;
    public boolean dismissed;

    public AlertWebDialog(Activity activity, AlertData alert) {
        super(activity);
        setOwnerActivity(activity);
        this.info = alert;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // AppUtil.createWebView may return null. The null check here and the one in startLoading
        // cover that case, and then the dialog has no content view.
        webView = AppUtil.createWebView(activity);
        if (webView != null) {
            AppUtil.configureWebView(webView);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebViewClient(new WebClientAdapter(this, activity, 1));
            setContentView(webView);
        }
    }

    /**
     * Without a web view the alert fails at once and leaves the registry.
     */
    public static void startLoading(AlertWebDialog dialog) {
        // Call this after construction. Without a web view, failed is set and the dialog leaves
        // AlertRegistry before any load starts.
        if (dialog.webView == null) {
            dialog.failed = true;
            AlertRegistry.alertViews.remove(dialog);
            return;
        }
        dialog.webView.loadUrl(dialog.info.url);
    }

    @Override
    public final void dismiss() {
        // The flag is set on every call of dismiss(), before the base class closes the window, and
        // it stays true.
        dismissed = true;
        super.dismiss();
    }
}
