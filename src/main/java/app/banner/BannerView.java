/*
 * FrameLayout that lets a BannerCallbacks object own its measured size and react to visibility.
 * With no callbacks attached, it behaves as a plain frame.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.BannerCallbacks;

/**
 * The SDK's banner view: a frame that hands its measuring, visibility and window changes to its
 * callbacks (its BannerController).
 */
public class BannerView extends FrameLayout {
  public BannerCallbacks callbacks;

  public BannerView(Context context) {
    super(context);
  }

  /**
   * Measures the frame and its children with the given (exact) specs.
   */
  public static void measureExactly(BannerView view, int widthMeasureSpec, int heightMeasureSpec) {
    // Gives outside code a route to FrameLayout's own measuring. Callbacks cannot reach the
    // protected super.onMeasure, and calling onMeasure here would route straight back to the
    // callbacks and recurse.
    view.measureFrame(widthMeasureSpec, heightMeasureSpec);
  }

  private void measureFrame(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (callbacks == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // Android requires onMeasure to set a measured size, so once callbacks are attached they
      // take on that duty, for example through measureExactly.
      callbacks.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (callbacks != null) {
      callbacks.onVisibilityChanged();
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (callbacks != null) {
      // Any visibility other than VISIBLE, INVISIBLE and GONE alike, only pauses. Becoming visible
      // resumes first and then reports the visibility change.
      if (visibility == VISIBLE) {
        callbacks.onResume();
        callbacks.onVisibilityChanged();
      } else {
        callbacks.onPause();
      }
    }
  }
}
