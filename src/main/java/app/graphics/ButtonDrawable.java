/*
 * A GradientDrawable set up once in its constructor: a vertical gradient of two colors, a stroke
 * of the given width and color, and one corner radius.
 */
package app.graphics;

import android.graphics.drawable.GradientDrawable;

/**
 * A button face: a top-to-bottom gradient with a border and rounded corners.
 */
public final class ButtonDrawable extends GradientDrawable {
  public ButtonDrawable(int topColor, int bottomColor, int strokeColor, int strokeWidth, float cornerRadius) {
    super(Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
    setStroke(strokeWidth, strokeColor);
    setCornerRadius(cornerRadius);
  }
}
