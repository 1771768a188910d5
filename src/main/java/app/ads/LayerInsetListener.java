package app.ads;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.core.AppUtil;

/**
 * Keeps layer 1 of the overlay background centred on the text view after each layout pass.
 */
public final class LayerInsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final HighlightOverlay owner;
  public final TextView textView;


  public LayerInsetListener(HighlightOverlay owner, TextView target) {
    this.owner = owner;
    this.textView = target;
  }

  @Override
  public final void onGlobalLayout() {
    Rect mainRect = new Rect();
    Point mainPoint = new Point();

    TextView view = this.textView;


    // Nothing changes while the text view has no visible area on screen.
    if (view.getGlobalVisibleRect(mainRect, mainPoint)) {

      int targetCenterX = mainRect.centerX();
      int targetCenterY = mainRect.centerY();

      HighlightOverlay overlay = this.owner;
      LayerDrawable moon = overlay.background;

      Drawable moonAnim = moon.getDrawable(1);
      int alpha = 255;
      // Layer 1 is made opaque even when the container check below fails and its insets stay as
      // they were.
      moonAnim.setAlpha(alpha);

      Rect leftView = new Rect();
      Point mainPoint2 = new Point();

      if (overlay.container.getGlobalVisibleRect(leftView, mainPoint2)) {
        // Text centre relative to the container's top-left; both rects are in screen coordinates.
        int deltaCenterX = targetCenterX - mainPoint2.x;
        int deltaCenterY = targetCenterY - mainPoint2.y;

        // Centre layer 1, a square of this size, on the text view
        int diameter = AppUtil.scale(300.0F);
        int halfWidth = diameter / 2;

        // With a 1000x800 container, a centre at (400,300) and a diameter of 600, the insets are
        // 100, 0, 300, 200. Near an edge they go negative.
        int newLeft = deltaCenterX - halfWidth;
        int newTop = deltaCenterY - halfWidth;
        int newRight = (leftView.width()) - (deltaCenterX + halfWidth);
        int newBottom = (leftView.height()) - (deltaCenterY + halfWidth);
        
        moon.setLayerInset(1, newLeft, newTop, newRight, newBottom);
      }
    }
  }
}
