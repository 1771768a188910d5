/*
 * Keeps a hidden web view's client, a main-thread handler and an error view for a host screen.
 * Link decisions go through handleUrl, and open() hands a link to LinkOpener and may close the
 * host.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The redirect screen's hidden web view (WebClientAdapter type 0): it follows a clicked link
 * through web pages until the link leaves the web, then opens it. Timeouts are posted under token.
 */
public final class AdWebPanel {
    public final Object host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object token = new Object();
    public final View errorView;
    public final boolean autoClose;
    public String lastUrl;
    public boolean failed;

    public AdWebPanel(ScreenHost host, WebView webView, ProgressBar progressBar, View errorView, boolean autoClose) {
        this.host = host;
        this.errorView = errorView;
        this.autoClose = autoClose;
        webView.setWebViewClient(new WebClientAdapter(this, progressBar, 0));
    }

    /**
     * True when url leaves the web view: a store page or any link that is no web page is opened
     * outside, and the host closes when autoClose is set. Other web pages load in the web view.
     */
    public static boolean handleUrl(AdWebPanel panel, String url) {
        // A valid web URL stays in the web view and false is returned, unless it matches the store
        // page pattern. Invalid links and store pages are opened outside.
        if (UrlChecks.isValid(url) && !url.matches("https?://play\\.google\\.com/.*")) {
            return false;
        }
        open(panel, url, panel.autoClose);
        return true;
    }

    public static void open(AdWebPanel panel, String url, boolean close) {
        // Timeouts posted under token are removed first, so none of them can fire after the link
        // has been handed off.
        panel.handler.removeCallbacksAndMessages(panel.token);
        ScreenHost host = (ScreenHost) panel.host;
        LinkOpener.open(host.getActivity(), url, 5);
        if (close) {
            // Closing is the caller's choice; handleUrl passes the panel's autoClose.
            host.close();
        }
    }
}
