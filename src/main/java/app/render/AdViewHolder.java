/*
 * Holds a view with its kind and ad id, and forwards pause and resume only when the view is a
 * WebView; for other view types both do nothing.
 */
package app.render;

import android.webkit.WebView;

/**
 * A banner ad's view and the parameters its impression and clicks are tracked with (kind 28); a
 * web view is paused and resumed with the banner.
 */
public class AdViewHolder {
  public final Object view;
  public final int kind;
  public final Object adId;

  public AdViewHolder(Object view, int kind, String adId) {
    this.view = view;
    this.kind = kind;
    this.adId = adId;
  }

  public void pause() {
    if (view instanceof WebView) {
      ((WebView) view).onPause();
    }
  }

  public void resume() {
    if (view instanceof WebView) {
      ((WebView) view).onResume();
    }
  }
}
