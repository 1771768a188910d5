/*
 * Routes navigation inside the offerwall WebView. URLs that UrlChecks.isValid accepts load in the
 * view itself. Every other URL goes to LinkOpener, together with the activity of the screen's
 * host.
 */
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.LinkOpener;
import app.ads.OfferwallScreen;
import app.ads.ScreenHost;
import app.ads.UrlChecks;

/**
 * The offerwall page's web client: web pages load in place; any other link (a store or app link)
 * opens outside.
 */
public final class OfferwallWebClient extends WebViewClient {
    public final int kind;
    public final OfferwallScreen screen;

    public OfferwallWebClient(int kind, OfferwallScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself. Returning true after
        // LinkOpener.open tells it the navigation was handled elsewhere.
        if (UrlChecks.isValid(url)) {
            return false;
        }
        // screen.host must be a ScreenHost, or this cast throws ClassCastException.
        LinkOpener.open(((ScreenHost) screen.host).getActivity(), url, 6);
        return true;
    }
}
