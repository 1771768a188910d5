/*
 * Immutable colour set for a banner design, each colour a packed ARGB int as Android's Color class
 * reads it.
 */
package app.ads;

/**
 * The colours of a banner design: its text, its top-to-bottom background, its button (face,
 * accent and border) and its icons and decorations.
 */
public final class AdStyle {
  public final int textColor;
  public final int gradientStart;
  public final int gradientEnd;
  public final int buttonColor;
  public final int buttonAccentColor;
  public final int buttonStrokeColor;
  public final int iconColor;

  /**
   * White text and icons for the dark designs.
   */
  public AdStyle() {
    // The arguments follow the main constructor's order: text, gradient start, gradient end,
    // button face, accent, stroke, then icon.
    this(-1, -13421773, -14474461, -14653729, -14653729, -16777216, -1);
  }

  public AdStyle(int textColor, int gradientStart, int gradientEnd, int buttonColor, int buttonAccentColor,
      int buttonStrokeColor, int iconColor) {
    this.textColor = textColor;
    this.gradientStart = gradientStart;
    this.gradientEnd = gradientEnd;
    this.buttonColor = buttonColor;
    this.buttonAccentColor = buttonAccentColor;
    this.buttonStrokeColor = buttonStrokeColor;
    this.iconColor = iconColor;
  }
}
