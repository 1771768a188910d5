/*
 * Builds the parts of the native banner designs: a darker shade for accents, a vector arrow
 * drawable, and a full horizontal banner row with icon, texts and button. Every size goes through
 * DensityScale, so the designs scale with screen density.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ImageLoader;

/**
 * Pieces of the native banner designs (NativeAdViewFactory).
 */
public abstract class AdViews {
  /**
   * The bare image layout used for small squares.
   */
  public static final StatusResult IMAGE_LAYOUT = new StatusResult(2, true);

  /**
   * The colour with its red, green and blue at four fifths.
   */
  public static int darken(int color) {
    // Integer division truncates, so a channel of 255 becomes 204 and a channel of 1 becomes 0.
    // Alpha is kept as it is.
    return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
  }

  /**
   * A downward arrow on a 38x38 grid, 48 units big.
   */
  public static ShapeDrawable createArrowIcon(int color, DensityScale density) {
    Path path = new Path();
    path.moveTo(14.0F, 7.0F);
    path.lineTo(23.0F, 7.0F);
    path.lineTo(23.0F, 19.0F);
    path.lineTo(29.0F, 19.0F);
    path.lineTo(19.0F, 30.0F);
    path.lineTo(9.0F, 19.0F);
    path.lineTo(14.0F, 19.0F);
    path.close();
    // The path is scaled from its 38x38 viewport to the drawable's bounds. The arrow spans x 9 to
    // 29 and y 7 to 30 of that grid.
    ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 38.0F, 38.0F));
    // Width and height are the same 48 units in pixels, so the arrow stays square.
    arrow.setIntrinsicHeight(density.toPixels(48.0F));
    arrow.setIntrinsicWidth(density.toPixels(48.0F));
    arrow.getPaint().setColor(color);
    return arrow;
  }

  /**
   * A banner row of rowHeight: the ad's icon, its title (with its description under it when
   * withDescription) and a square button with the arrow, inset by buttonInset when inset; spacing
   * separates the parts. The whole row clicks through to the ad.
   */
  public static View buildBanner(ContextThemeWrapper context, NativeAd nativeAd, DensityScale density, AdStyle style,
      Drawable arrow, Drawable button, int rowHeight, int spacing, int buttonInset, boolean inset,
      boolean withDescription, Drawable background) {
    ContentHolder content = nativeAd.content;
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setBackground(background);
    // The row and the button both take the AdClickListener stored in the content's n slot, so a
    // tap on either opens the ad.
    row.setOnClickListener((AdClickListener) content.n);

    ImageView icon = new ImageView(context);
    // The icon is requested by its URL from slot m through the shared ImageLoader.
    ImageLoader.getInstance().loadImage(icon, (String) content.m);
    // The icon is square and 4 units smaller than the row on each side. If toPixels(4.0F) gives 8
    // px, a 120 px row gives a 104 px icon.
    int iconSize = rowHeight - 2 * density.toPixels(4.0F);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    iconParams.leftMargin = spacing;
    row.addView(icon, iconParams);

    LinearLayout texts = new LinearLayout(context);
    texts.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(context);
    title.setText((String) content.k);
    title.setTextColor(style.textColor);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    // The size is multiplied by density.density and passed in setTextSize's default unit, sp, so
    // it also follows the user's font scale.
    title.setTextSize(14.0F * density.density);
    // With a description below it the title keeps to one line so both fit the row; without one it
    // may take two.
    title.setMaxLines(withDescription ? 1 : 2);
    texts.addView(title);
    if (withDescription) {
      TextView description = new TextView(context);
      description.setText((CharSequence) content.l);
      description.setTextColor(style.textColor);
      description.setTextSize(11.0F * density.density);
      description.setMaxLines(1);
      texts.addView(description);
    }
    // Width 0 with weight 1 makes the text block take the space left between icon and button, so a
    // long title is cut short instead of pushing the button out.
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    textParams.leftMargin = spacing;
    textParams.rightMargin = spacing;
    row.addView(texts, textParams);

    ImageView buttonView = new ImageView(context);
    buttonView.setImageDrawable(arrow);
    buttonView.setBackground(button);
    buttonView.setOnClickListener((AdClickListener) content.n);
    // With inset set, the button is a square of side rowHeight - 2*buttonInset with that inset as
    // its margin on every side: 120 and 10 give a 100 px button. Without it the button fills the
    // row's height.
    int margin = inset ? buttonInset : 0;
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(rowHeight - 2 * margin, rowHeight - 2 * margin);
    buttonParams.setMargins(margin, margin, margin, margin);
    row.addView(buttonView, buttonParams);
    return row;
  }
}
