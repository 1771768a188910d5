/*
 * Builds button backgrounds: a gradient face through ButtonDrawable, and a state list that shows
 * any drawable under a dark overlay while it is pressed.
 */
package app.drawables;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import app.graphics.ButtonDrawable;

public abstract class DrawableFactory {
  public static ButtonDrawable createButton(int topColor, int bottomColor, int strokeColor, int strokeWidth, float cornerRadius) {
    return new ButtonDrawable(topColor, bottomColor, strokeColor, strokeWidth, cornerRadius);
  }

  /**
   * The drawable, darkened while pressed.
   */
  public static StateListDrawable createPressable(Drawable drawable) {
    StateListDrawable states = new StateListDrawable();
    // The pressed state is added first because a StateListDrawable uses the first state set that
    // matches. The overlay is a translucent black layer drawn over the drawable.
    states.addState(new int[]{android.R.attr.state_pressed},
        new LayerDrawable(new Drawable[]{drawable, new ColorDrawable(0x40000000)}));
    // The empty state set matches every state, so it serves as the fallback.
    states.addState(new int[0], drawable);
    return states;
  }
}
