package app.ads;

import android.webkit.WebView;

public final class WebViewSource extends AdSizeClassifier {
    public final JsBridge bridge;

    public WebViewSource(WebView view, String str) {
        super();
        this.bridge = new JsBridge(view, str, view);
    }

    @Override
    public final adrender.AdView createAdView(int i, int i2) {
        // A zero width or height gives no view; any other size returns the same bridge instance.
        return (i == 0 || i2 == 0) ? null : this.bridge;
    }
}
