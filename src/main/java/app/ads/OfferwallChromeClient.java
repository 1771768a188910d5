/*
 * Handles browser-side events for the offerwall page: JavaScript alerts are confirmed at once
 * without a dialog, console messages are reported as handled, and once load progress passes a
 * threshold read from settings key ophs, default 20, an IndexedRunnable carrying this client is
 * posted through ThreadUtil.
 */
package app.ads;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.ThreadUtil;
import app.task.IndexedRunnable;

public final class OfferwallChromeClient extends WebChromeClient {
    public final OfferwallScreen offerwall;
    public final int progressThreshold;

    public OfferwallChromeClient(OfferwallScreen offerwall) {
        this.offerwall = offerwall;
        this.progressThreshold = SettingsHolder.instance.getInt(20, "ophs");
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.sourceId();
        consoleMessage.lineNumber();
        consoleMessage.message();
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Confirming and returning true tells WebView the alert is handled, so no dialog appears
        // and the page script continues.
        jsResult.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // Strictly greater: with the default 20, progress 20 posts nothing and 21 posts; every
        // later progress update above the threshold posts again.
        if (i > this.progressThreshold) {
            ThreadUtil.post(new IndexedRunnable(27, this));
        }
        super.onProgressChanged(webView, i);
    }
}
