/*
 * Returns the same AdViewHolder, built at construction around the given WebView with 28 and str,
 * for every non-zero size. A width or height of zero yields null.
 */
package app.ads;

import android.webkit.WebView;

import app.render.AdViewHolder;

public final class WebViewSource extends AdSizeClassifier {
    public final AdViewHolder bridge;

    public WebViewSource(WebView view, String str) {
        super();
        this.bridge = new AdViewHolder(view, 28, str);
    }

    @Override
    public final AdViewHolder createAdView(int width, int height) {
        return (width == 0 || height == 0) ? null : this.bridge;
    }
}
