/*
 * Builds the banner view for a text ad. The ad is scaled against a 320×50 reference, and a
 * horizontal row is laid out with the title and the styled description label sharing the width by
 * weight, over a top-to-bottom gradient. An action button is styled the same way as the
 * description and handed with the row to AdViewHelper.wrapLayout, which returns the final
 * RelativeLayout.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawables.DrawableFactory;

public final class TextAdViewFactory implements AdViewFactory {

    public final Typeface typeface;
    public final float weight;
    public final float cornerRadius;
    public final float padding; // In dp

    /**
     * weight is the description's share of the row width, and the title gets 1 − weight. padding
     * is in dp and sizes the button drawable.
     */
    public TextAdViewFactory(Typeface typeface, float weight, float cornerRadius, float padding) {
        this.typeface = typeface;
        this.weight = weight;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
    }

    /**
     * The padding parameter is already in pixels and sets the view's inner padding. The field
     * this.padding is in dp and is converted here for the button drawable.
     */
    public void styleView(TextView view, TextAd ad, DensityScale dimens, int padding) {
        AdStyle style = ad.config;
        view.setBackground(
                DrawableFactory.createButton(style.buttonColor, style.buttonAccentColor, style.buttonStrokeColor,
                        dimens.toPixels(this.padding), dimens.scaleSize(cornerRadius)));
        AdViewHelper.applyTextStyle(view, ad);
        // Scaled 13 in TextView's default unit; a density of 0.5 gives 6.5.
        view.setTextSize(13 * dimens.density);
        view.setPadding(padding, padding, padding, padding);
    }

    @Override
    public RelativeLayout createView(Context context, TextAd ad) {
        // All later sizes pass through this scale, so the layout keeps its proportions at other ad
        // sizes.
        final DensityScale dimens = ad.computeScale(320, 50);
        int padding = dimens.toPixels(4);
        final int startMargin = dimens.toPixels(8);
        // The title
        TextView titleLabel = new TextView(context);
        titleLabel.setMaxLines(2);
        titleLabel.setText(ad.title);
        titleLabel.setTypeface(typeface);
        titleLabel.setTextSize(13 * dimens.density);
        AdStyle style = ad.config;
        titleLabel.setTextColor(style.textColor);
        titleLabel.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with a weight makes the width come from the weight share. For example, weight
        // 0.3 leaves the title 70% of the space.
        LinearLayout.LayoutParams titleLabelParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLabelParams.weight = 1 - weight;

        titleLabelParams.leftMargin = startMargin;
        titleLabelParams.rightMargin = startMargin;

        // The description
        TextView descriptionLabel = new TextView(context);

        // The button
        TextView actionButton = new TextView(context);

        styleView(descriptionLabel, ad, dimens, padding);
        styleView(actionButton, ad, dimens, padding);

        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        // Caps the description's height at 70 scaled units on tall ads; otherwise it matches the
        // row's height.
        if (ad.height > dimens.toPixels(70)) {
            buttonParams.height = dimens.toPixels(70);
        }
        buttonParams.weight = weight;
        buttonParams.rightMargin = padding;
        buttonParams.gravity = Gravity.CENTER_VERTICAL;

        AdStyle style2 = ad.config;
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{style2.gradientStart, style2.gradientEnd});
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackground(drawable);
        layout.addView(titleLabel, titleLabelParams);
        // The description label takes the weighted slot with buttonParams, while actionButton is
        // not added to this row.
        layout.addView(descriptionLabel, buttonParams);
        layout.setPadding(0, padding, 0, padding);
        return AdViewHelper.wrapLayout(layout, descriptionLabel, actionButton);
    }

}
