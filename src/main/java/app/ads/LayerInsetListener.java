/*
 * Keeps layer 1 of the owner's LayerDrawable background centred on a TextView after each global
 * layout pass. When the text view is visible on screen, the layer is made fully opaque. When the
 * owner's container is also visible, the text view's centre is converted into container
 * coordinates and insets are set so that layer 1 becomes a scaled square around that point.
 */
package app.ads;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.core.AppUtil;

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


    if (view.getGlobalVisibleRect(mainRect, mainPoint)) {

      int targetCenterX = mainRect.centerX();
      int targetCenterY = mainRect.centerY();

      HighlightOverlay overlay = this.owner;
      LayerDrawable background = overlay.background;

      Drawable layer = background.getDrawable(1);
      layer.setAlpha(255);

      Rect containerRect = new Rect();
      Point containerOffset = new Point();

      if (overlay.container.getGlobalVisibleRect(containerRect, containerOffset)) {
        // Subtracting the container's global offset turns the text view's global centre into
        // container coordinates.
        int deltaCenterX = targetCenterX - containerOffset.x;
        int deltaCenterY = targetCenterY - containerOffset.y;

        // Centre layer 1, a square of this size, on the text view
        int diameter = AppUtil.scale(300.0F);
        int halfWidth = diameter / 2;

        // Worked example: a container of 1000 by 800 at offset (0, 100), a text centre of (500,
        // 400) and a diameter of 600 give a delta of (500, 300) and a half of 300. The insets are
        // then left 200, top 0, right 200 and bottom 200, a 600 by 600 square. An inset goes
        // negative when the square passes the container edge.
        int newLeft = deltaCenterX - halfWidth;
        int newTop = deltaCenterY - halfWidth;
        int newRight = (containerRect.width()) - (deltaCenterX + halfWidth);
        int newBottom = (containerRect.height()) - (deltaCenterY + halfWidth);
        
        background.setLayerInset(1, newLeft, newTop, newRight, newBottom);
      }
    }
  }
}
